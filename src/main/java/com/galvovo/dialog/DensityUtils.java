/*
 * Static helpers with no shared state: dp to pixels, fastjson parsing and writing, a uri's file
 * path, and bitmap decoding, saving and EXIF rotation. For a photo file, getRotationDegree's
 * result can go to rotateBitmap, and the upright bitmap can then go to saveBitmap.
 */
package com.galvovo.dialog;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class DensityUtils {

  public static int dp2px(Context context, float dp) {
    // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, and
    // adding 0.5 gives 5.
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  /**
   * Bean from JSON text; a nested object or array read into a String field keeps its JSON text.
   * Returns null for null or empty text and throws on malformed JSON.
   */
  public static <T> T fromJson(String json, Class<T> clazz) {
    return JSON.parseObject(json, clazz);
  }

  /**
   * A JSON array of strings as a list that can be added to.
   */
  public static List<String> jsonToList(String json) {
    return JSON.parseArray(json, String.class);
  }

  public static String listToJson(List list) {
    // Writes any element type; jsonToList reads back only strings.
    return JSON.toJSONString(list);
  }

  /**
   * File path behind a file: or content: uri (the media store's data column); "" when none is
   * found.
   */
  public static String getRealPathFromUri(Context context, Uri uri) {
    // A file uri already holds the path, so no query is made.
    if ("file".equals(uri.getScheme())) {
      return uri.getPath();
    }
    String path = "";
    Cursor cursor = context.getContentResolver().query(uri,
        new String[] {MediaStore.Images.Media.DATA}, null, null, null);
    // query may give null, and then the empty path stays; an open cursor is closed before
    // returning.
    if (cursor != null) {
      if (cursor.moveToFirst() && cursor.getString(0) != null) {
        path = cursor.getString(0);
      }
      cursor.close();
    }
    return path;
  }

  /**
   * Null when the file is missing or not an image.
   */
  public static Bitmap decodeBitmap(String path) {
    return BitmapFactory.decodeFile(path);
  }

  /**
   * Writes the bitmap as JPEG, creating the folders; a null bitmap writes nothing.
   */
  public static void saveBitmap(String path, Bitmap bitmap) {
    if (bitmap == null) {
      return;
    }
    File file = new File(path);
    file.getParentFile().mkdirs();
    // try-with-resources closes the stream even when compress fails; quality 100 is the highest
    // JPEG setting.
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
    Matrix matrix = new Matrix();
    matrix.postRotate(degree);
    // The whole bitmap goes through the matrix with filtering, so 90 or 270 swaps width and
    // height.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  /**
   * Clockwise rotation that the file's EXIF orientation asks for: 0, 90, 180 or 270.
   */
  public static int getRotationDegree(String path) {
    try {
      int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
        default:
          // Flipped and transposed orientations also give 0, as does a missing tag.
          return 0;
      }
    } catch (IOException e) {
      e.printStackTrace();
      return 0;
    }
  }
}
