/*
 * Robolectric tests of DialogUtils' confirm dialog, progress dialog and toast. They check the
 * shown texts, which listener each button calls, that a click closes its dialog, and that a new
 * confirm dialog replaces the previous one. calls records listener calls in order, so each test
 * can assert on the sequence.
 */
package com.galvovo.dialog;

import static com.galvovo.kdhf.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.galvovo.kdhf.R;
import com.galvovo.sdk.component.ui.dailog.DialogListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

  /**
   * JUnit makes a new instance per test, so each test starts with an empty list.
   */
  private final List<String> calls = new ArrayList<>();
  private final DialogListener listener = new DialogListener() {
    @Override
    public void onPositive() {
      calls.add("positive");
    }

    @Override
    public void onNegative() {
      calls.add("negative");
    }
  };

  @Test
  public void confirmDialogButtonsReachTheirListenerAndClose() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // After the activity come the icon resource (0 for none), the title, the content, and then the
    // texts shown on btn_pos and btn_neg.
    DialogUtils.showConfirmDialog(activity, 0, "更新提示", "文件大小：1M", "取消", "更新", listener);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("更新提示", text(dialog, R.id.txt_title));
    assertEquals("文件大小：1M", text(dialog, R.id.txt_msg));
    // The fifth argument shows on btn_pos and the sixth on btn_neg.
    assertEquals("取消", text(dialog, R.id.btn_pos));
    assertEquals("更新", text(dialog, R.id.btn_neg));

    dialog.findViewById(R.id.btn_neg).performClick();
    assertEquals("[negative]", calls.toString());
    assertFalse(dialog.isShowing());
    // After a click the helper no longer holds a current dialog.
    assertNull(DialogUtils.currentDialog);

    DialogUtils.showConfirmDialog(activity, 0, "t", "c", "取消", "更新", listener);
    dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.btn_pos).performClick();
    // btn_pos calls onPositive, and the list keeps the earlier negative entry.
    assertEquals("[negative, positive]", calls.toString());
    assertFalse(dialog.isShowing());
  }

  @Test
  public void aDialogThatAButtonOpensStaysOpen() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    DialogListener followUp = new DialogListener() {
      @Override
      public void onPositive() {
        // Opens a new dialog from inside a button callback. The test checks that the click's own
        // closing step leaves this new dialog showing.
        DialogUtils.showConfirmDialog(activity, 0, "next", "c", "ok", "no", listener);
      }

      @Override
      public void onNegative() {
        onPositive();
      }
    };
    // Both buttons are checked, since each reaches a different listener method.
    for (int button : new int[] {R.id.btn_pos, R.id.btn_neg}) {
      DialogUtils.showConfirmDialog(activity, 0, "first", "c", "ok", "no", followUp);
      Dialog first = ShadowDialog.getLatestDialog();
      first.findViewById(button).performClick();
      assertFalse(first.isShowing());
      assertTrue(ShadowDialog.getLatestDialog().isShowing());
      assertEquals("next", text(ShadowDialog.getLatestDialog(), R.id.txt_title));
    }
    // currentDialog is static, so the follow-up dialog is closed here to keep it out of later
    // tests.
    DialogUtils.dismissDialog();
  }

  @Test
  public void forcedConfirmDialogKeepsOnlyCancelButtonAndReplacesTheLastOne() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    DialogUtils.showConfirmDialog(activity, 0, "a", "b", "取消", "更新", listener);
    Dialog first = ShadowDialog.getLatestDialog();
    // A non-zero icon and a null fifth text: the icon shows and btn_pos is hidden, leaving only
    // btn_neg.
    DialogUtils.showConfirmDialog(activity, R.drawable.icon_edittext_clear, "a", "b", null, "更新", listener);
    Dialog second = ShadowDialog.getLatestDialog();
    // Showing a second confirm dialog closes the first.
    assertFalse(first.isShowing());
    assertTrue(second.isShowing());
    assertEquals(View.GONE, second.findViewById(R.id.btn_pos).getVisibility());
    assertEquals(View.VISIBLE, second.findViewById(R.id.btn_neg).getVisibility());
    assertEquals(View.VISIBLE, second.findViewById(R.id.iv_icon).getVisibility());
    assertEquals(View.GONE, first.findViewById(R.id.iv_icon).getVisibility());
    DialogUtils.dismissDialog();
  }

  @Test
  public void progressDialogShowsTextThenDismissesAndToastShows() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    DialogUtils.showProgressDialog(activity, "正在加载");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("正在加载", text(dialog, R.id.contentView));
    int width = DialogUtils.getScreenWidth(activity);
    // The dialog view's width is 46.8% of the screen width, truncated to an int.
    assertEquals((int) (width * 0.468), dialog.findViewById(R.id.dialog_view).getLayoutParams().width);

    DialogUtils.dismissProgressDialog();
    assertFalse(dialog.isShowing());

    DialogUtils.showToast(activity, "登录成功");
    assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    DialogUtils.showProgressDialog(activity, "x");
    // Showing a progress dialog cancels the toast that was showing.
    assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
    DialogUtils.dismissProgressDialog();
  }
}
