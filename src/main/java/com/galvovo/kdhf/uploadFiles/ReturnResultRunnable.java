/*
 * On the UI thread, returns the photo's file URI under "imageUri" with result code 1000, which
 * UpLoadPictureActivity reads, and closes TakePhotoActivity.
 */
package com.galvovo.kdhf.uploadFiles;

import android.content.Intent;

class ReturnResultRunnable implements Runnable {

    final PhotoProcessTask task;

    ReturnResultRunnable(PhotoProcessTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("imageUri", task.activity.photoUri);
        task.activity.setResult(1000, intent);
        task.activity.finish();
    }
}
