/*
 * A slider page that shows only an image. getView inflates the item layout and hands the view and
 * its ImageView to BaseSliderView.bindEventAndShow to load and show the page.
 */
package com.dd.manyteacherhall.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.dd.manyteacherhall.R;

/**
 * 轮播图条目，只显示图片
 */
public class CustomSliderView extends BaseSliderView {

    public CustomSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Inflated with no parent, so the slider attaches the returned view itself.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_slider, null);
        ImageView target = v.findViewById(R.id.slider_iv);
        bindEventAndShow(v, target);
        return v;
    }
}
