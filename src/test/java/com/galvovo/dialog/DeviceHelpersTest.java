package com.galvovo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {

  @Test
  public void cameraPermissionFollowsTheGrant() {
    Application app = RuntimeEnvironment.getApplication();
    assertFalse(PermissionUtils.hasCameraPermission(app));
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    assertTrue(PermissionUtils.hasCameraPermission(app));
  }

  @Test
  public void pictureIsSavedIntoNewFoldersRotatedAndFoundAgain() {
    Application app = RuntimeEnvironment.getApplication();
    File file = new File(app.getCacheDir(), "pics/new/1.jpg");
    DensityUtils.saveBitmap(file.getPath(), null);
    assertFalse(file.exists());

    Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
    DensityUtils.saveBitmap(file.getPath(), bitmap);
    assertTrue(file.length() > 0);
    assertEquals(0, DensityUtils.getRotationDegree(file.getPath()));

    Bitmap rotated = DensityUtils.rotateBitmap(bitmap, 90);
    assertEquals(20, rotated.getWidth());
    assertEquals(40, rotated.getHeight());

    assertEquals(file.getPath(), DensityUtils.getRealPathFromUri(app, Uri.fromFile(file)));
  }
}
