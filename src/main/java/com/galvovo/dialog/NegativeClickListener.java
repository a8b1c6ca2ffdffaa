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
    // dismissDialog closes whatever currentDialog holds once the callback returns, which may not
    // be this dialog.
    DialogUtils.dismissDialog();
  }
}
