/*
 * Shows a message in the dialog that AlertDialogBuilder creates; nothing is returned, so the
 * caller can't dismiss it.
 */
package com.galvovo.dialog;

import android.content.Context;

import com.galvovo.sdk.component.ui.dailog.AlertDialogBuilder;

public class MessageDialog {

  /**
   * A message with one OK button that closes it.
   */
  public static void show(Context context, String message) {
    new AlertDialogBuilder(context).create().setMessage(message).show();
  }
}
