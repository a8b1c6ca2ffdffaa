/*
 * Handles the confirm dialog's positive button by running onPositive when a callback was given. It
 * then closes the dialog unless the callback replaced it.
 */
package com.galvovo.dialog;

import com.galvovo.sdk.component.ui.dailog.AlternateDialog;
import com.galvovo.sdk.component.ui.dailog.DialogListener;

final class PositiveClickListener implements AlternateDialog.OnButtonClickListener {
  final DialogListener callback;
  PositiveClickListener(DialogListener callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(AlternateDialog alternateDialog) {
    if (callback != null) {
      callback.onPositive();
    }
    // A dialog that the callback showed in its place stays open.
    if (DialogUtils.currentDialog == alternateDialog) {
      DialogUtils.dismissDialog();
    }
  }
}
