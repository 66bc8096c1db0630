/*
 * Builds universal-image-loader DisplayImageOptions in which one drawable is shown while loading,
 * for an empty uri and after a failure, with memory and disk caching turned on. Each public method
 * starts from the shared builder; the circle variant adds a CircleBitmapDisplayer, and a new
 * options object is built on every call.
 */
package com.pelnoren.lib.factor;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.pelnoren.lib.R;

/**
 * universal-image-loader 的显示参数：加载中、地址为空和失败时显示同一张默认图，缓存到内存和磁盘。
 */
public class ImageOptionFactor {

    /**
     * 新闻、通知图片
     */
    public static DisplayImageOptions getDefaultNewsImageOptions() {
        return getImageOptions(R.drawable.ic_news_default);
    }

    /**
     * 头像
     */
    public static DisplayImageOptions getDefaultImageOptions() {
        return getImageOptions(R.drawable.ic_head_default);
    }

    public static DisplayImageOptions getImageOptions(int defaultDrawableRes) {
        return builder(defaultDrawableRes).build();
    }

    /**
     * 圆形显示
     */
    public static DisplayImageOptions getCircleImageOptions(int defaultDrawableRes) {
        return builder(defaultDrawableRes).displayer(new CircleBitmapDisplayer()).build();
    }

    /**
     * All three placeholder states share defaultDrawableRes.
     */
    private static DisplayImageOptions.Builder builder(int defaultDrawableRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultDrawableRes)
                .showImageForEmptyUri(defaultDrawableRes)
                .showImageOnFail(defaultDrawableRes)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }
}
