/*
 * Positive-button handler for the camera-permission dialog that opens the system
 * application-details screen for this app's own package.
 */
package com.galvovo.kdhf.uploadFiles;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenSettingsClickListener implements android.view.View.OnClickListener {

    final TakePhotoActivity activity;

    OpenSettingsClickListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Builds a URI such as package:com.example.app, which picks the app the details screen
        // shows.
        Uri uri = Uri.parse((new StringBuilder()).append("package:").append(activity.getPackageName()).toString());
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
        activity.startActivity(intent);
    }
}
