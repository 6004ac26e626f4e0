/*
 * Robolectric tests of CommonAlertDialog, CommonInputDialog and SetupItemView, each shown inside a
 * launched MainActivity. Dialogs go through show(), which launches the activity, adds the dialog
 * to the fragment manager and returns the dialog's view. Setup items go through addItem(), which
 * builds the view from an attribute set and adds it to the content view. Every listener appends a
 * label to calls, so a test checks both which callbacks ran and their order with one list
 * comparison.
 */
package com.zenlevik.pluginlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlevik.fm.FmTestBase;
import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.base.BaseDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plug-in library's dialogs and settings row, shown from MainActivity as a plug-in would.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryControlsTest extends FmTestBase {

    /**
     * Callback labels in the order they ran; JUnit makes a new instance for each test, so every
     * test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Calls launch() itself, so a test uses it only for its first dialog; a second dialog is shown
     * on the fragment manager directly.
     */
    private View show(BaseDialogFragment dialog) {
        launch();
        dialog.show(activity.getFragmentManager(), "dialog");
        pump(2);
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getView();
    }

    /**
     * The cast also covers EditText, a TextView subclass.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Records an alert dialog's cancel and confirm taps as cancel and ok.
     */
    private CommonAlertDialog.OnAlertDialogButtonClickListener alertListener() {
        return new CommonAlertDialog.OnAlertDialogButtonClickListener() {
            @Override
            public void onCancelClick() {
                calls.add("cancel");
            }

            @Override
            public void onConformClick() {
                calls.add("ok");
            }
        };
    }

    /**
     * Records the input dialog's buttons; a confirm keeps the text it was handed, as ok: followed
     * by that text.
     */
    private CommonInputDialog.OnInputDialogButtonClickLister inputListener() {
        return new CommonInputDialog.OnInputDialogButtonClickLister() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onConform(String content) {
                calls.add("ok:" + content);
            }
        };
    }

    @Test
    public void alertDialogShowsItsTextsAndReportsBothButtons() {
        CommonAlertDialog dialog = CommonAlertDialog.newInstance("Delete the album?");
        dialog.setContent("It leaves your subscriptions.");
        dialog.setLeftBtnText("Keep");
        dialog.setRightBtnText("Delete");
        dialog.setOnButtonClickListener(alertListener());
        // Every setter runs before show(), so the dialog has to apply them when its view is made.
        View root = show(dialog);

        assertEquals("Delete the album?", text(root, R.id.common_alert_title));
        assertEquals("It leaves your subscriptions.", text(root, R.id.common_alert_content));
        assertEquals(View.VISIBLE, root.findViewById(R.id.common_alert_content).getVisibility());
        assertEquals("Keep", text(root, R.id.tv_cancel));
        assertEquals("Delete", text(root, R.id.tv_ok));
        tap(root.findViewById(R.id.tv_cancel));
        tap(root.findViewById(R.id.tv_ok));
        // Both taps are recorded in tap order, so the first tap did not stop the second from
        // reaching its button.
        assertEquals(Arrays.asList("cancel", "ok"), calls);
    }

    @Test
    public void alertDialogWithoutContentOrCancelShowsTitleAndDefaultOkOnly() {
        CommonAlertDialog dialog = CommonAlertDialog.newInstance("Saved");
        // The title passed to newInstance() is the one shown; this later setTitle() must not
        // replace it.
        dialog.setTitle("ignored: the argument wins");
        dialog.setCancelBtnGone(true);
        View root = show(dialog);

        assertEquals("Saved", text(root, R.id.common_alert_title));
        // With no content set, the content view is gone rather than empty, and
        // setCancelBtnGone(true) hides the cancel button.
        assertEquals(View.GONE, root.findViewById(R.id.common_alert_content).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(activity.getString(R.string.plugin_dialog_ok), text(root, R.id.tv_ok));
        tap(root.findViewById(R.id.tv_ok)); // no listener: ignored
        // Without a listener the ok tap neither calls anything nor closes the dialog.
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void inputDialogShowsTitleTextHintAndConformsTrimmedText() {
        CommonInputDialog dialog = CommonInputDialog.newInstance("Rename");
        dialog.setText("Morning news");
        dialog.setHint("Album name");
        dialog.setOnInputDialogButtonClickListener(inputListener());
        View root = show(dialog);
        EditText edit = root.findViewById(R.id.plugin_edit_text);

        assertEquals("Rename", text(root, R.id.tv_input_title));
        assertEquals("Morning news", edit.getText().toString());
        assertEquals("Album name", edit.getHint().toString());
        // The leading spaces and the trailing space and newline are trimmed before onConform,
        // giving Evening news.
        edit.setText("  Evening news \n");
        tap(root.findViewById(R.id.tv_ok));
        tap(root.findViewById(R.id.tv_cancel));
        assertEquals(Arrays.asList("ok:Evening news", "cancel"), calls);
    }

    @Test
    public void inputDialogLimitsLengthClearsAndTakesFocus() {
        CommonInputDialog limited = CommonInputDialog.newInstance("Code");
        limited.setLengthLimit(4);
        limited.setOnInputDialogButtonClickListener(inputListener());
        View root = show(limited);
        EditText edit = root.findViewById(R.id.plugin_edit_text);
        edit.setText("123456");
        // A limit of 4 cuts the six typed characters to the first four.
        assertEquals("1234", edit.getText().toString());

        // After clearText() the confirm passes an empty string, recorded as ok: alone.
        limited.clearText();
        tap(root.findViewById(R.id.tv_ok));
        assertEquals(Arrays.asList("ok:"), calls);

        ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The keyboard stays hidden until requestFocus(); it then shows after a delay, so the test
        // waits instead of checking at once.
        assertFalse(keyboard.isSoftInputVisible());
        limited.requestFocus();
        waitUntil("keyboard after 300 ms", keyboard::isSoftInputVisible);
        assertTrue(edit.isFocused());
        // Dismissed so that the second dialog is the only one shown.
        limited.dismiss();

        // Without setLengthLimit() the text is not capped.
        CommonInputDialog unlimited = CommonInputDialog.newInstance("Note");
        unlimited.show(activity.getFragmentManager(), "unlimited");
        pump(2);
        EditText free = unlimited.getView().findViewById(R.id.plugin_edit_text);
        free.setText("a note longer than any limit");
        assertEquals("a note longer than any limit", free.getText().toString());
    }

    /**
     * Launches the activity, builds the item from the attribute set as inflation would, and adds
     * it to the content view. The listener records item: plus the checked state when the reported
     * view is the item itself, and other for any other view.
     */
    private SetupItemView addItem(AttributeSetBuilder attrs) {
        launch();
        SetupItemView item = new SetupItemView(activity, attrs.build());
        item.setOnItemClickListener((v, isChecked) -> calls.add(v == item ? "item:" + isChecked : "other"));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(item);
        pump(2);
        return item;
    }

    @Test
    public void setupItemInSwitchModeReportsTheSwitchStateOnly() {
        // No show_switch_btn attribute is given, so the switch shows by default and the arrow is
        // invisible.
        SetupItemView item = addItem(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.function_name, "Auto play")
                .addAttribute(R.attr.function_tip, "Play the next track")
                .addAttribute(R.attr.switch_btn_checked, "false"));
        View switchBtn = item.findViewById(R.id.switch_btn);

        assertEquals("Auto play", text(item, R.id.tv_function));
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_function_tip).getVisibility());
        assertEquals("Play the next track", text(item, R.id.tv_function_tip));
        assertEquals(View.VISIBLE, switchBtn.getVisibility());
        assertEquals(View.INVISIBLE, item.findViewById(R.id.iv_entrance).getVisibility());
        // In switch mode a tap on the row body reports nothing; only the switch reports.
        tap(item.findViewById(R.id.layout_root));
        assertTrue(calls.isEmpty());
        // Starting unchecked, two taps report true and then false.
        tap(switchBtn);
        tap(switchBtn);
        assertEquals(Arrays.asList("item:true", "item:false"), calls);

        // Disabling makes the switch tap report nothing, leaving two calls, and disables the name
        // text.
        item.setItemEnable(false);
        tap(switchBtn);
        assertEquals(2, calls.size());
        assertFalse(item.findViewById(R.id.tv_function).isEnabled());
    }

    @Test
    public void setupItemInRowModeReportsRowTapsUntilDisabled() {
        // Switch hidden and arrow shown; with no tip attribute the tip view is gone.
        SetupItemView item = addItem(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.function_icon, "@drawable/plugin_ic_arrow_right")
                .addAttribute(R.attr.function_name, "Sleep timer")
                .addAttribute(R.attr.function_right_text, "30 min")
                .addAttribute(R.attr.show_switch_btn, "false")
                .addAttribute(R.attr.show_right_arrow, "true"));
        View row = item.findViewById(R.id.layout_root);

        assertEquals("Sleep timer", text(item, R.id.tv_function));
        assertEquals(View.GONE, item.findViewById(R.id.tv_function_tip).getVisibility());
        assertEquals("30 min", text(item, R.id.tv_right));
        assertEquals(View.GONE, item.findViewById(R.id.switch_btn).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_entrance).getVisibility());
        tap(row);
        // The switch was never turned on, so the row tap reports false.
        assertEquals(Arrays.asList("item:false"), calls);

        // A disabled row reports no taps and disables its right-hand text; enabling it again
        // brings tap reports back.
        item.setItemEnable(false);
        tap(row);
        assertEquals(1, calls.size());
        assertFalse(item.findViewById(R.id.tv_right).isEnabled());
        item.setItemEnable(true);
        tap(row);
        assertEquals(2, calls.size());
    }
}
