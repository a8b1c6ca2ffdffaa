/*
 * Background job started once the camera returns: it waits for the captured file to appear,
 * corrects its rotation in place, and then hands back to the UI thread with either a toast and
 * finish or the photo result. It reads saveDir and fileName from the owning TakePhotoActivity, so
 * onCreate must have set them.
 */
package com.galvovo.kdhf.uploadFiles;

import android.graphics.Bitmap;

import com.galvovo.dialog.DensityUtils;

import java.io.File;

class PhotoProcessTask implements Runnable {
    final TakePhotoActivity activity;

    PhotoProcessTask(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean success = false;
        // Up to six checks with a 500 ms sleep after each miss, so a file that never appears is
        // given up after about 3 seconds.
        for (int i = 0; i < 6; i++) {
            if (new File(activity.saveDir) != null
                    && new File(activity.saveDir).exists()
                    && new File((new StringBuilder())
                            .append(activity.saveDir)
                            .append(activity.fileName).toString()) != null
                    && new File((new StringBuilder())
                            .append(activity.saveDir)
                            .append(activity.fileName).toString()).exists()) {
                success = true;
                break;
            }
            try {
                Thread.sleep(500L);
            } catch (Exception ex) {
                // ignore
            }
        }
        if (!success) {
            activity.runOnUiThread(new SaveFailedRunnable(this));
            return;
        }

        int degree = DensityUtils.getRotationDegree((new StringBuilder())
                .append(activity.saveDir).append(activity.fileName)
                .toString());
        Bitmap bitmap = DensityUtils.decodeBitmap(
                (new StringBuilder()).append(activity.saveDir)
                        .append(activity.fileName).toString());
        // A degree of 0 keeps the decoded bitmap; any positive angle is rotated before saving.
        if (degree > 0) {
            bitmap = DensityUtils.rotateBitmap(bitmap, degree);
        }

        // Overwrites the captured file at its own path, so the URI returned later points at the
        // corrected image.
        DensityUtils.saveBitmap((new StringBuilder()).append(activity.saveDir)
                .append(activity.fileName).toString(), bitmap);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

        activity.runOnUiThread(new ReturnResultRunnable(this));
    }

}
