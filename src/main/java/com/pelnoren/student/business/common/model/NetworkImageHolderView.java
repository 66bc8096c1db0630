/*
 * One page of an image carousel. createView builds a single ImageView that stretches to fill its
 * bounds, and UpdateUI loads the page's image URL into it.
 */
package com.pelnoren.student.business.common.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.pelnoren.lib.util.ImageLoaderUtils;

/**
 * 轮播图的一页: 按图片地址加载网络图片
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // UpdateUI draws into this field, so createView must run before UpdateUI on each holder.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoaderUtils.displayImage(imageView, data, true);
    }
}
