/*
 * Keeps the clear icon of a ClearEditText in step with its text: on each change, while the field's
 * hasFocus flag is set, the icon shows for non-empty text and hides for empty text.
 */
package com.galvovo.sdk.component.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon while the focused field has text.
 */
class ClearTextWatcher implements TextWatcher {
    final ClearEditText editText;

    ClearTextWatcher(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes made while the field is unfocused leave the icon as it was.
        if (editText.hasFocus) {
            editText.setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
