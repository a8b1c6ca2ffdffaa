/*
 * Initializes the Fresco library with the shared config when constructed, then loads images into
 * BaseDraweeView instances. Before loading, it checks whether the URL's encoded image is in the
 * main disk cache. If so, the request points at that cached file; otherwise it uses the parsed
 * URL. Requests are resized and rendered progressively, and outcomes reach the caller's
 * LoadCallback through a LoadListener. The constructor must run before loading, since the pipeline
 * lookups depend on the initialization.
 */
package com.c.a;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.b.ImageConfigFactory;
import com.c.a.a.BaseDraweeView;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoLoader {
    private Context context;

    public FrescoLoader(Context context) {
        this.context = context;
    	ImagePipelineConfig config = ImageConfigFactory.getConfig(context);
        Fresco.initialize(context,config);
    }

    public interface LoadCallback {
        public void onFailed();
        public void onImageLoaded(ImageInfo info);
    }

    /**
     * Builds the same encoded cache key isCached checks, then reads the main disk cache entry as a
     * file to produce a file URI.
     */
    private Uri getCachedFileUri(String url) {
        ImageRequest request = ImageRequest.fromUri(url);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request);
        FileBinaryResource resource = (FileBinaryResource) ImagePipelineFactory.getInstance()
                .getMainDiskStorageCache().getResource(cacheKey);
        return Uri.fromFile(resource.getFile());
    }

    private boolean isCached(Uri uri) {
    	if(uri == null){
    		return false;
    	}
    	
    	ImageRequest request = ImageRequest.fromUri(uri);
    	CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request);
        return ImagePipelineFactory.getInstance().getMainDiskStorageCache().hasKey(cacheKey);
    }

    public void loadImage(String uri, int width, int height, View intoView, LoadCallback callback) {
    	// Any other view is ignored silently, and the callback is never called.
    	if (!(intoView instanceof BaseDraweeView)) return ;
    	
    	Uri parsedUri = Uri.parse(uri);
        // Example: a URL already fetched once resolves to its local cache file, so the request
        // reads from disk instead of the network.
        Uri cachedUri = isCached(parsedUri) ? getCachedFileUri(uri) : parsedUri;

        LoadListener listener = new LoadListener(this, callback);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(cachedUri)
                .setResizeOptions(new ResizeOptions(width, height))
                .setProgressiveRenderingEnabled(true).build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setControllerListener(listener)
                .setOldController(((BaseDraweeView)intoView).getController()).build();
        ((BaseDraweeView)intoView).setController(controller);
    }

    public void loadImageWithoutCallback(String uri,  View intoView,int width, int height) {
    	if (!(intoView instanceof BaseDraweeView)) return ;

        // A null callback is fine because LoadListener checks for null before forwarding.
        loadImage(uri, width, height, intoView, null);
    }
}
