/*
 * Focus listener installed by ClearEditText: it calls the client listeners in registration order,
 * records the focus state, then shows the clear icon only when the field is focused and its text
 * is non-empty, hiding it otherwise.
 */
package com.galvovo.sdk.component.ui;

import android.view.View;

class FocusChangeDispatcher implements View.OnFocusChangeListener {
    final ClearEditText editText;

    FocusChangeDispatcher(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        //客户设置listener
        if (editText.focusListeners != null) {
            for (int i = 0; i < editText.focusListeners.size(); i++) {
                editText.focusListeners.get(i).onFocusChange(view,hasFocus);
            }
        }
        editText.hasFocus = hasFocus;
        if (editText.hasFocus) {
            editText.setClearIconVisible(editText.getText().length() > 0);
        } else {
            editText.setClearIconVisible(false);
        }
    }
}
