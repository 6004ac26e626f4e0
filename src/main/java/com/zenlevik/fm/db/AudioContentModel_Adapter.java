/*
 * DBFlow model adapter that maps AudioContentModel to the current_track table, which has five
 * columns with title as primary key. Writes go through ContentValues or a compiled statement, and
 * both bind the columns in the fixed order title, coverImg, subTitle, playState, extra, which
 * matches the insert query text. Reads go through loadFromCursor. Column properties and name
 * lookup come from AudioContentModel_Table, and existence checks key on title alone. Changing a
 * field means updating the binders, both insert queries, the creation query, the cursor loader and
 * the table class together.
 */
package com.zenlevik.fm.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class AudioContentModel_Adapter extends ModelAdapter<AudioContentModel> {

  /**
   * The holder argument is not used; only the database definition is passed to the base adapter.
   */
  public AudioContentModel_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AudioContentModel> getModelClass() {
    return AudioContentModel.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so the name can be placed directly into generated SQL.
    return "`current_track`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return AudioContentModel_Table.getAllColumnProperties();
  }

  /**
   * Null strings are written as SQL NULL explicitly rather than left out, so an update built from
   * these values clears the column instead of keeping its old value.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, AudioContentModel model) {
    if (model.title != null) {
      values.put(AudioContentModel_Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(AudioContentModel_Table.title.getCursorKey());
    }
    if (model.coverImg != null) {
      values.put(AudioContentModel_Table.coverImg.getCursorKey(), model.coverImg);
    } else {
      values.putNull(AudioContentModel_Table.coverImg.getCursorKey());
    }
    if (model.subTitle != null) {
      values.put(AudioContentModel_Table.subTitle.getCursorKey(), model.subTitle);
    } else {
      values.putNull(AudioContentModel_Table.subTitle.getCursorKey());
    }
    // playState is a primitive int, so it is always written and needs no null branch.
    values.put(AudioContentModel_Table.playState.getCursorKey(), model.playState);
    if (model.extra != null) {
      values.put(AudioContentModel_Table.extra.getCursorKey(), model.extra);
    } else {
      values.putNull(AudioContentModel_Table.extra.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, AudioContentModel model) {
    // Update values are the same as insert values, including the title key column.
    bindToInsertValues(values, model);
  }

  /**
   * Parameter indexes are 1-based and offset by start, so these five values can follow others in a
   * larger statement. bindToStatement passes start 0, which gives indexes 1 to 5.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AudioContentModel model,
      int start) {
    if (model.title != null) {
      statement.bindString(1 + start, model.title);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.coverImg != null) {
      statement.bindString(2 + start, model.coverImg);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.subTitle != null) {
      statement.bindString(3 + start, model.subTitle);
    } else {
      statement.bindNull(3 + start);
    }
    // bindLong widens the int playState; loadFromCursor reads it back with getInt.
    statement.bindLong(4 + start, model.playState);
    if (model.extra != null) {
      statement.bindString(5 + start, model.extra);
    } else {
      statement.bindNull(5 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AudioContentModel model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Column order here must match the binding indexes in bindToInsertStatement.
    return "INSERT INTO `current_track`(`title`,`coverImg`,`subTitle`,`playState`,`extra`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query, so both paths bind the same five placeholders.
    return "INSERT INTO `current_track`(`title`,`coverImg`,`subTitle`,`playState`,`extra`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets creation run repeatedly without error. Title is declared the primary key,
    // which getPrimaryConditionClause and exists rely on to find a row.
    return "CREATE TABLE IF NOT EXISTS `current_track`(`title` TEXT,`coverImg` TEXT,`subTitle` TEXT,`playState` INTEGER,`extra` TEXT, PRIMARY KEY(`title`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, AudioContentModel model) {
    // Each column is looked up by name, so a cursor with fewer or reordered columns still loads. A
    // missing or NULL column sets the field to null, or to 0 for playState.
    final int indextitle = cursor.getColumnIndex("title");
    if (indextitle != -1 && !cursor.isNull(indextitle)) {
      model.title = cursor.getString(indextitle);
    } else {
      model.title = null;
    }
    final int indexcoverImg = cursor.getColumnIndex("coverImg");
    if (indexcoverImg != -1 && !cursor.isNull(indexcoverImg)) {
      model.coverImg = cursor.getString(indexcoverImg);
    } else {
      model.coverImg = null;
    }
    final int indexsubTitle = cursor.getColumnIndex("subTitle");
    if (indexsubTitle != -1 && !cursor.isNull(indexsubTitle)) {
      model.subTitle = cursor.getString(indexsubTitle);
    } else {
      model.subTitle = null;
    }
    final int indexplayState = cursor.getColumnIndex("playState");
    if (indexplayState != -1 && !cursor.isNull(indexplayState)) {
      model.playState = cursor.getInt(indexplayState);
    } else {
      // This default of 0 cannot be told apart from a stored playState of 0.
      model.playState = 0;
    }
    final int indexextra = cursor.getColumnIndex("extra");
    if (indexextra != -1 && !cursor.isNull(indexextra)) {
      model.extra = cursor.getString(indexextra);
    } else {
      model.extra = null;
    }
  }

  @Override
  public final boolean exists(AudioContentModel model, DatabaseWrapper wrapper) {
    // A count above zero means a row with this model's title is already stored.
    return new Select(Method.count()).from(AudioContentModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(AudioContentModel model) {
    // Only title forms the key, so two models with the same title but different other fields match
    // the same row.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(AudioContentModel_Table.title.eq(model.title));
    return clause;
  }

  @Override
  public final AudioContentModel newInstance() {
    return new AudioContentModel();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Delegates to the table class, which throws IllegalArgumentException for unknown names.
    return AudioContentModel_Table.getProperty(name);
  }
}
