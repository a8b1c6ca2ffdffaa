/*
 * Contract for showing the image at a uri inside a given view.
 */
package com.galvovo.imageloader.api;

import android.view.View;

public interface ImageDisplayer {

  public void display(View view, String uri);

}
