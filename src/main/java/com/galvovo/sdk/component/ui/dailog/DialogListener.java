/*
 * Callbacks take no arguments, so the caller learns only which button was pressed.
 */
package com.galvovo.sdk.component.ui.dailog;

/**
 * Buttons of the confirm dialog: onPositive for the OK button, onNegative for the cancel button.
 */
public interface DialogListener {

    void onPositive();

    void onNegative();
}
