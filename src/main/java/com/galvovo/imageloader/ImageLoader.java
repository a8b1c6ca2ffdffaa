/*
 * Holds one process-wide ImageDisplayer, created only on the first init call. display forwards to
 * it, so init must run before any display call.
 */
package com.galvovo.imageloader;

import android.content.Context;
import android.view.View;

import com.galvovo.imageloader.api.ImageDisplayer;
import com.galvovo.imageloader.impl.ImageLoaderImpl;

public class ImageLoader {

  static ImageDisplayer loader;

  public static void init(Context ctx) {
    if (loader == null) {
      loader = new ImageLoaderImpl(ctx);
    }
  }

  public static void display(String url, View view) {
    loader.display(view, url);
  }

}
