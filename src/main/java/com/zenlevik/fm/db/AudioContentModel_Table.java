/*
 * Static column descriptors for current_track, used by the adapter and by DBFlow queries to name
 * columns in a type-safe way, plus a lookup from column name to property. The array order in
 * getAllColumnProperties matches the adapter's binding order.
 */
package com.zenlevik.fm.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class AudioContentModel_Table {
  /**
   * Lets a content provider resolve column names through the same lookup as getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @SuppressWarnings("unchecked")
    @Override
    public IProperty fromName(String columnName){
      return AudioContentModel_Table.getProperty(columnName);
    }
  };

  public static final Property<String> title = new Property<String>(AudioContentModel.class, "title");

  public static final Property<String> coverImg = new Property<String>(AudioContentModel.class, "coverImg");

  public static final Property<String> subTitle = new Property<String>(AudioContentModel.class, "subTitle");

  /**
   * IntProperty rather than Property<String>, because playState is stored as INTEGER.
   */
  public static final IntProperty playState = new IntProperty(AudioContentModel.class, "playState");

  public static final Property<String> extra = new Property<String>(AudioContentModel.class, "extra");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{title,coverImg,subTitle,playState,extra};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both title and `title` reach the same case, since the switch compares
    // backtick-quoted names.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`title`": {
        return title;
      }
      case "`coverImg`": {
        return coverImg;
      }
      case "`subTitle`": {
        return subTitle;
      }
      case "`playState`": {
        return playState;
      }
      case "`extra`": {
        return extra;
      }
      // Any other name, including a column of a different table, throws rather than returning
      // null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
