/*
 * Picker screen that gets one image from the system camera or a document picker and returns it as
 * a file URI inside the app's folder on external storage. onCreate fixes the target path, camera()
 * and selectPhoto() launch the outside app with request codes 2 and 3, and onActivityResult either
 * hands the camera file to PhotoProcessTask on a worker thread or copies the picked image to the
 * target path itself. Both routes end with result code 1000 and the "imageUri" extra, or with
 * finish() and no result on cancel or failure.
 */
package com.galvovo.kdhf.uploadFiles;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.PermissionUtils;
import com.galvovo.kdhf.R;
import com.galvovo.sdk.component.ui.dailog.AlertDialogBuilder;

import java.io.File;

public class TakePhotoActivity extends Activity {

    /**
     * Empty until onCreate builds it; camera() passes it as the capture output and both result
     * paths return it.
     */
    String photoUri = "";
    String saveDir;
    String fileName;
    private ImageView gapImage;

    public TakePhotoActivity() {
    }

    /**
     * The file polling and bitmap work would block the UI thread, so they run on this thread and
     * post back through runOnUiThread.
     */
    private void startProcessing() {
        (new Thread(new PhotoProcessTask(this))).start();
    }

    private boolean isSdCardMounted() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state shows a toast
        // before returning false.
        boolean mounted = Environment.getExternalStorageState().equals("mounted");
        if (!mounted) {
            Toast.makeText(this, "SD\u5361\u4E0D\u5B58\u5728\uFF01", 
                    Toast.LENGTH_SHORT).show();
        }

        return mounted;
    }

    final void exitWithAnimation() {
        finish();
        // overridePendingTransition has to follow finish() to replace the default exit animation
        // with this bottom slide pair.
        overridePendingTransition(com.galvovo.kdhf.R.animator.bottom_in, com.galvovo.kdhf.R.animator.bottom_out);
    }

    public void camera(View view) {
        // Without camera permission a non-cancelable dialog offers the system settings screen
        // instead of launching the camera.
        if (PermissionUtils.hasCameraPermission(this)) {
            if (isSdCardMounted()) {
                try {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The "output" extra asks the camera app to write the full image to photoUri,
                    // the file PhotoProcessTask then waits for.
                    intent.putExtra("output", Uri.parse(photoUri));
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        Toast.makeText(this, "\u65E0\u6CD5\u6253\u5F00\u7CFB\u7EDF\u76F8\u673A", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivityForResult(intent, 2);
                    }

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "\u65E0\u6CD5\u6253\u5F00\u7CFB\u7EDF\u76F8\u673A", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            (new AlertDialogBuilder(this)).create().setCancelable(false)
                    .setMessage("\u8BF7\u8BBE\u7F6E\u76F8\u673A\u6743\u9650")
                    .setPosBold()
                    .setPositiveButton("\u8BBE\u7F6E", new OpenSettingsClickListener(this))
                    .setNegativeButton("取消", new DismissClickListener(this))
                    .show();
        }
    }

    public void cancel(View view) {
        exitWithAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture or pick finishes with no result
        // set.
        if (resultCode != Activity.RESULT_OK) {
            finish();
            return;
        }

        switch (requestCode) {
            case 2 :
                // Rotation fixing runs on a worker thread, which sets result 1000 and finishes
                // when the file is saved.
                startProcessing();
                return;

            case 3 :
                if (!isSdCardMounted()) {
                    return;
                }
                // The picked content URI is resolved to a file path; if no file exists there,
                // SaveFailedRunnable runs directly on this thread, toasting and finishing with no
                // result.
                String realPath = DensityUtils.getRealPathFromUri(this, data.getData());
                if (new File(realPath) != null && (new File(realPath)).exists()) {
                    try {
                        Thread.sleep(500L);
                    } catch (Exception e) {

                    }
                    Bitmap bitmap = DensityUtils.decodeBitmap(realPath);
                    // Copies the picked image into this activity's own target file so the returned
                    // URI points inside saveDir; unlike the camera path, no rotation is applied.
                    DensityUtils.saveBitmap(saveDir + fileName, bitmap);

                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                } else {
                    new SaveFailedRunnable(new PhotoProcessTask(this)).run();
                    return;
                }
                break;
        }

        // Reached by the gallery path and by any other request code; the camera path has already
        // returned.
        Intent intent = new Intent();
        intent.putExtra("imageUri", photoUri);
        setResult(1000, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galvovo.kdhf.R.layout.activity_take_photo);
        // For a storage path /sdcard and package a.b this gives /sdcard/a.b/, ending in a slash so
        // fileName can be appended directly.
        saveDir = (new StringBuilder()).append(DialogUtils.getExternalStoragePath()).append("/").append(getApplicationInfo().packageName).append("/").toString();
        File imageFileDir;
        if ((imageFileDir = new File(saveDir)) == null || !imageFileDir.exists()) {
            imageFileDir.mkdirs();
        }
        fileName = (new StringBuilder()).append(System.currentTimeMillis()).append(".jpg").toString();
        photoUri = (new StringBuilder()).append("file://").append(saveDir).append(fileName).toString();
        gapImage = (ImageView) findViewById(com.galvovo.kdhf.R.id.iv_gap);
        gapImage.setOnClickListener(new TakePhotoClickListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch the child views do not consume closes the sheet
        // without a result.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            finish();
        }

        return super.onTouchEvent(event);
    }

    public void selectPhoto(View view) {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.addCategory("android.intent.category.OPENABLE");
            if (intent.resolveActivity(getPackageManager()) == null) {
                Toast.makeText(this, "\u65E0\u6CD5\u6253\u5F00\u7CFB\u7EDF\u76F8\u518C", Toast.LENGTH_SHORT).show();
            } else {
                // GET_CONTENT is used below KitKat and OPEN_DOCUMENT from KitKat on; either way
                // the result comes back as request code 3.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent.setAction("android.intent.action.GET_CONTENT");
                } else {
                    intent.setAction("android.intent.action.OPEN_DOCUMENT");
                }
                startActivityForResult(intent, 3);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "\u65E0\u6CD5\u6253\u5F00\u7CFB\u7EDF\u76F8\u518C", Toast.LENGTH_SHORT).show();
        }
    }


}
