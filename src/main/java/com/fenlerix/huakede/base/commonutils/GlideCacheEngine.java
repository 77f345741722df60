/*
 * Gives the picture selector a local file for an image URL by downloading it through Glide's
 * cache. One lazily created instance is shared.
 */
package com.fenlerix.huakede.base.commonutils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

/**
 * 图片选择器的缓存引擎：返回 Glide 缓存的文件路径。
 */
public class GlideCacheEngine implements CacheResourcesEngine {

    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            instance = new GlideCacheEngine();
        }
        return instance;
    }

    @Override
    public String onCachePath(Context context, String url) {
        try {
            // get() blocks until the download ends, so this must not run on the main thread. Any
            // failure yields null instead of a path.
            return Glide.with(context).downloadOnly().load(url).submit().get().getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
