/*
 * Implements ImageDisplayer through FrescoLoader. Each display call passes the url and view
 * together with the screen width and height, read at call time from the context kept at
 * construction.
 */
package com.galvovo.imageloader.impl;

import android.content.Context;
import android.view.View;

import com.c.a.FrescoLoader;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.imageloader.api.ImageDisplayer;

public class ImageLoaderImpl implements ImageDisplayer {

  FrescoLoader delegate;
  private Context context;

  public ImageLoaderImpl(Context ctx) {
    delegate = new FrescoLoader(ctx);
    context = ctx;
  }

  @Override
  public void display(View view, String url) {
    delegate.loadImageWithoutCallback(url, view, DialogUtils.getScreenWidth(context), DialogUtils.getScreenHeight(context));
  }

}
