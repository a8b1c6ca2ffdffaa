/*
 * Handles the confirm dialog's negative button by running onNegative when a callback was given. It
 * then closes the dialog unless the callback already put another dialog in its place.
 */
package com.galvovo.dialog;

import com.galvovo.sdk.component.ui.dailog.AlternateDialog;
import com.galvovo.sdk.component.ui.dailog.DialogListener;

final class NegativeClickListener implements AlternateDialog.OnButtonClickListener {
  final DialogListener callback;

  NegativeClickListener(DialogListener callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(AlternateDialog alternateDialog) {
    if (callback != null) {
      callback.onNegative();
    }
    // A dialog that the callback showed in its place stays open.
    if (DialogUtils.currentDialog == alternateDialog) {
      DialogUtils.dismissDialog();
    }
  }
}
