/*
 * Shows a short toast and finishes TakePhotoActivity with no result set, so the caller gets no
 * intent data and adds no picture.
 */
package com.galvovo.kdhf.uploadFiles;

import android.widget.Toast;

class SaveFailedRunnable implements Runnable {

    final PhotoProcessTask task;

    SaveFailedRunnable(PhotoProcessTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, "\u56FE\u7247\u4FDD\u5B58\u5931\u8D25",
                Toast.LENGTH_SHORT).show();
        task.activity.finish();
    }
}
