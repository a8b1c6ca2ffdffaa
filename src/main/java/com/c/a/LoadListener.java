/*
 * Adapts image controller events to FrescoLoader.LoadCallback. A final image goes to onImageLoaded
 * and a failure to onFailed. Intermediate images reach only the base listener, and a null callback
 * is allowed.
 */
package com.c.a;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class LoadListener extends BaseControllerListener {
    final FrescoLoader outer;
    final FrescoLoader.LoadCallback callback;
    
    LoadListener(FrescoLoader loader, FrescoLoader.LoadCallback call) {
        outer = loader;
        callback = call;
    }

    public void notifyIntermediate(String id, ImageInfo imageInfo) {
        super.onIntermediateImageSet(id, imageInfo);
    }

    public void notifyFinal(String id, ImageInfo imageInfo, Animatable animatable) {
        if (callback != null) {
            callback.onImageLoaded(imageInfo);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // Casts the delivered object to ImageInfo before forwarding.
        this.notifyFinal(id, (ImageInfo)imageInfo, animatable);
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        this.notifyIntermediate(id, (ImageInfo)imageInfo);
    }
}
