/*
 * Overloaded helpers that show a remote image in an ImageView through the Universal Image Loader
 * singleton, or fall back to a local drawable. Each method first checks the URL with
 * CheckUtils.isAvailable. When the URL passes, the load is queued with display options from
 * ImageOptionFactor. When it fails, the drawable is set directly and no request is made. The
 * overloads differ only in which options and which fallback drawable they use.
 */
package com.pelnoren.lib.util;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.pelnoren.lib.R;
import com.pelnoren.lib.factor.ImageOptionFactor;
import com.lib.base.utils.CheckUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderUtils {
    
    public ImageLoaderUtils() {
    }
    
    /**
     * 新闻图片和通知的图片显示
     *
     * @param imageView
     * @param urlPath
     * @param isFullUrl 是否是完整的路径
     */
    public static void displayImage(ImageView imageView, String urlPath, boolean isFullUrl) {
        // News and notice images load with the news-specific options; an unavailable path shows
        // ic_news_default instead.
        if (CheckUtils.isAvailable(urlPath)) {
            ImageLoader.getInstance().displayImage(urlPath, imageView, ImageOptionFactor.getDefaultNewsImageOptions());
        } else {
            imageView.setImageResource(R.drawable.ic_news_default);
        }
    }
    
    /**
     * 显示头像
     *
     * @param imageView
     * @param urlPath
     */
    public static void displayImage(ImageView imageView, String urlPath) {
        // Avatars load with the general default options and fall back to ic_head_default.
        if (CheckUtils.isAvailable(urlPath)) {
            ImageLoader.getInstance().displayImage(urlPath, imageView, ImageOptionFactor.getDefaultImageOptions());
        } else {
            imageView.setImageResource(R.drawable.ic_head_default);
        }
    }
    
    /**
     * 显示圆角的头像
     *
     * @param imageView
     * @param urlPath
     * @param defaultDrawableRes
     */
    public static void displayImage(ImageView imageView, String urlPath, @DrawableRes int defaultDrawableRes) {
        // The same drawable both builds the loader options and serves as the direct fallback, so
        // loading and missing-URL cases show one image.
        if (CheckUtils.isAvailable(urlPath)) {
            ImageLoader.getInstance().displayImage(urlPath, imageView, ImageOptionFactor.getImageOptions(defaultDrawableRes));
        } else {
            imageView.setImageResource(defaultDrawableRes);
        }
    }
    
    /**
     * 显示图片
     *
     * @param imageUrl
     * @param imageView
     * @param defaultDrawableRes
     */
    public static void displayImage(String imageUrl, ImageView imageView, @DrawableRes int defaultDrawableRes) {
        // This overload is told apart from the ImageView-first one only by argument order:
        // displayImage(url, view, R.drawable.x) lands here and loads with the default options,
        // while displayImage(view, url, R.drawable.x) builds options from the drawable.
        if (CheckUtils.isAvailable(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageOptionFactor.getDefaultImageOptions());
        } else {
            imageView.setImageResource(defaultDrawableRes);
        }
    }
    
    /**
     * 显示位图
     *
     * @param imageUrl
     * @param imageView
     * @param defaultDrawableRes
     * @param resource
     */
    public static void displayImage(String imageUrl, ImageView imageView, @DrawableRes int defaultDrawableRes, @DrawableRes int resource) {
        // resource only configures the loader options; defaultDrawableRes is used only when the
        // URL is unavailable.
        if (CheckUtils.isAvailable(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageOptionFactor.getImageOptions(resource));
        } else {
            imageView.setImageResource(defaultDrawableRes);
        }
    }
    
    
    /**
     * 这是显示圆角的图片
     *
     * @param imageUrl
     * @param imageView
     * @param resource
     */
    public static void displayCircleImage(String imageUrl, ImageView imageView, @DrawableRes int resource) {
        // Only a successful load goes through the circle options; the fallback drawable is set
        // as-is.
        if (CheckUtils.isAvailable(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageOptionFactor.getCircleImageOptions(resource));
        } else {
            imageView.setImageResource(resource);
        }
    }
}
