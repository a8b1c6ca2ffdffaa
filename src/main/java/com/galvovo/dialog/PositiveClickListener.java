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
    // Runs after onPositive returns and acts on DialogUtils.currentDialog as it stands then.
    DialogUtils.dismissDialog();
  }
}
