/*
 * Hands the pipeline the memory cache parameters fixed at construction, returning the same object
 * on every get().
 */
package com.b;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * 内存缓存设置
 */
final class MemoryCacheSupplier implements Supplier<MemoryCacheParams> {
    final MemoryCacheParams params;
    MemoryCacheSupplier(MemoryCacheParams params) {
        this.params = params;
    }
    public MemoryCacheParams getParams() {
        return params;
    }
    @Override
    public MemoryCacheParams get() {
        return getParams();
    }
}
