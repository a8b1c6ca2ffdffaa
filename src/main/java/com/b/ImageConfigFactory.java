/*
 * Builds one image pipeline configuration on first request and reuses it afterwards. The bitmap
 * memory cache is capped at a quarter of the maximum heap with no count limits. Two disk caches,
 * one for main and one for small images, live under the external cache directory, each with
 * smaller caps when disk space runs low.
 */
package com.b;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class ImageConfigFactory {
    private static final int maxMemory = ((int) Runtime.getRuntime().maxMemory());
    /**
     * Example: a 256 MB heap gives 64 MB for both the cached and the evictable bitmap totals.
     */
    public static final int cacheSize = maxMemory / 4;
    
    private static ImagePipelineConfig cachedConfig;
    
    /**
     * The context is used only on the first call; later calls return the stored config regardless
     * of the context passed.
     */
    public static ImagePipelineConfig getConfig(Context context) {
        if (cachedConfig == null) {
            cachedConfig = buildConfig(context);
        }
        return cachedConfig;
    }
    
    private static ImagePipelineConfig buildConfig(Context context){
        MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                cacheSize, // 内存缓存中总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE, // 内存缓存中图片的最大数量。
                cacheSize, // 内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE, // 内存缓存中准备清除的总图片的最大数量。
                Integer.MAX_VALUE); // 内存缓存中单个图片的最大大小。

        // 主磁盘盘存放较大的图片
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getExternalCacheDir())//缓存图片基路径
                .setBaseDirectoryName("kdlc_default_cache")//文件夹名
                .setMaxCacheSize( 50L * 1024 * 1024 )  // 默认缓存的最大大小。
                .setMaxCacheSizeOnLowDiskSpace( 30L * 1024 * 1024 )   // 缓存的最大大小,使用设备时低磁盘空间。
                .setMaxCacheSizeOnVeryLowDiskSpace( 10L * 1024 * 1024 )     // 缓存的最大大小,当设备极低磁盘空间
                .build();

        // 小图片磁盘
        DiskCacheConfig diskSmallCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getExternalCacheDir())
                .setBaseDirectoryName("kdlc_small_cache")
                .setMaxCacheSize( 50L * 1024 * 1024 )
                .setMaxCacheSizeOnLowDiskSpace( 10L * 1024 * 1024 )
                .setMaxCacheSizeOnVeryLowDiskSpace( 5L * 1024 * 1024 )
                .build();

        // The supplier returns these same parameters on every request, so the memory cache limits
        // stay fixed for the process.
        MemoryCacheSupplier bitmapCacheSupplier = new MemoryCacheSupplier(bitmapCacheParams);
        // The main and small caches each allow 50 MB normally; under low disk space the main cache
        // drops to 30 then 10 MB, and the small cache to 10 then 5 MB.
        return ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier( bitmapCacheSupplier ) 
                .setMainDiskCacheConfig( diskCacheConfig )  // 主磁盘缓存的配置
                .setSmallImageDiskCacheConfig( diskSmallCacheConfig )  // 配置磁盘缓存小的图片
                .setDownsampleEnabled(true)  // 在解码时改变图片的大小.当需要对图片进行二次采样节约内存时，使用它
                .build();
    }
}
