/*
 * Loads images into ImageViews with Glide, either as-is, cropped to a circle, or centre-cropped
 * with rounded corners. Each request is bound to the view's Context, and a new load into the same
 * view replaces any earlier one.
 */
package com.dd.manyteacherhall.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载图片
 */
public class GlideUtils {

    public static void setImages(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void setImageCircle(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void setImageCircle(Bitmap bitmap, ImageView imageView) {
        // Same circle crop as the URL version, for a bitmap already in memory.
        Glide.with(imageView.getContext()).load(bitmap).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 圆角图片，radius单位dp
     */
    public static void setImageFillet(int radius, String url, ImageView imageView) {
        // The radius is given in dp and converted first; 5dp on a density-2 screen becomes 10px.
        int px = DpPxUtils.dip2px(imageView.getContext(), radius);
        // CenterCrop runs before RoundedCorners so the corners are cut on the view-sized image,
        // not on the original bitmap.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(px)))
                .into(imageView);
    }
}
