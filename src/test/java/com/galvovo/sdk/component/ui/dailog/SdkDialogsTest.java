/*
 * Covers the SDK dialogs: AlertDialogBuilder with and without buttons, and ActionDialog's sheet
 * items and cancel row. It also covers SuccessTickView's tick animation, stepped by hand through
 * TickAnimation. Button presses are logged through record into a shared list, so the order of
 * callbacks can be checked.
 */
package com.galvovo.sdk.component.ui.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;

import com.galvovo.kdhf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkDialogsTest {

    /**
     * Collects listener names in the order they ran, across every dialog in one test.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and an empty
     * calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View.OnClickListener record(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add(name);
            }
        };
    }

    @Test
    public void alertDialogButtonsRunTheirListenersAndClose() {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity).create()
                .setMessage("确定删除?").setPositiveButton("删除", record("pos"))
                .setNegativeButton("取消", record("neg"));
        builder.show();
        Dialog dialog = builder.dialog;
        assertTrue(dialog.isShowing());
        // The divider shows when both buttons are set.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_line).getVisibility());
        dialog.findViewById(R.id.btn_pos).performClick();
        // Pressing a button runs its listener and dismisses the dialog.
        assertFalse(dialog.isShowing());

        builder = new AlertDialogBuilder(activity).create().setMessage("m")
                .setPositiveButton("删除", record("pos")).setNegativeButton("取消", record("neg"));
        builder.show();
        builder.dialog.findViewById(R.id.btn_neg).performClick();
        assertFalse(builder.dialog.isShowing());
        // Each dialog ran only the listener of the button that was pressed.
        assertEquals("[pos, neg]", calls.toString());
    }

    @Test
    public void alertDialogWithoutButtonsHasOneThatCloses() {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity).create().setMessage("网络出错");
        builder.show();
        Button pos = (Button) builder.dialog.findViewById(R.id.btn_pos);
        // Without buttons set, a default positive button appears, the negative one is hidden, and
        // pressing the positive button only closes the dialog.
        assertEquals("确定", pos.getText().toString());
        assertEquals(View.GONE, builder.dialog.findViewById(R.id.btn_neg).getVisibility());
        pos.performClick();
        assertFalse(builder.dialog.isShowing());
    }

    @Test
    public void actionSheetItemCallsBackWithItsIndexAndCancelOnlyCloses() {
        final List<Integer> picked = new ArrayList<>();
        ActionDialog.OnItemClickListener listener = new ActionDialog.OnItemClickListener() {
            @Override
            public void onSelect(int which) {
                picked.add(which);
            }
        };
        // Setting cancelable to false does not stop an item click from closing the sheet.
        new ActionDialog(activity).builder().setTitleVisible(true).setCancelable(false)
                .addSheetItem("注册", ActionDialog.TextColor.Blue, listener)
                .addSheetItem("切换账户", ActionDialog.TextColor.Blue, listener).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) dialog.findViewById(R.id.lLayout_content);
        assertEquals("切换账户", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        // Items are indexed from 0 in the order they were added, so the second item reports 1.
        assertEquals("[1]", picked.toString());
        assertFalse(dialog.isShowing());

        new ActionDialog(activity).builder().addSheetItem("注册", ActionDialog.TextColor.Blue, listener).show();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The cancel row closes the sheet without calling the item listener, so picked stays at
        // [1].
        dialog.findViewById(R.id.txt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[1]", picked.toString());
    }

    @Test
    public void tickAnimationGrowsBothStrokesToFullLength() {
        SuccessTickView view = new SuccessTickView(activity);
        view.startTickAnimation();
        assertEquals(0f, view.shortStrokeLength, 0f);
        assertEquals(0f, view.longStrokeLength, 0f);
        TickAnimation animation = (TickAnimation) view.getAnimation();
        // Setting the start time to 0 makes the times passed to getTransformation elapsed
        // milliseconds.
        animation.setStartTime(0);
        animation.getTransformation(400, new Transformation());
        // 400 ms in, the animation is in its reversed phase and the long stroke has not started.
        assertTrue(view.reversed);
        assertTrue(view.longStrokeLength == 0);
        animation.getTransformation(2000, new Transformation());
        assertFalse(view.reversed);
        // At 2000 ms the animation is over, and each stroke's length equals its offset within
        // 0.01.
        assertEquals(view.leftOffset, view.shortStrokeLength, 0.01f);
        assertEquals(view.topOffset, view.longStrokeLength, 0.01f);
    }
}
