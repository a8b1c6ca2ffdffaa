/*
 * Returns to MainActivity from the registration success screen, reusing an existing instance and
 * dropping the screens above it, then finishes this screen.
 */
package com.galvovo.kdhf.module.login;

import android.content.Intent;
import android.view.View;

import com.galvovo.kdhf.MainActivity;
import com.galvovo.kdhf.module.home.HomePageFragment;

class RegisterSuccessHomeListener implements View.OnClickListener {
    final RegisterSuccessActivity activity;

    RegisterSuccessHomeListener(RegisterSuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The shared HomePageFragment.instance is cleared before navigation, so nothing after this
        // point reaches the earlier home page through that field.
        HomePageFragment.instance = null;
        activity.startActivity(intent);
        activity.finish();

    }
}
