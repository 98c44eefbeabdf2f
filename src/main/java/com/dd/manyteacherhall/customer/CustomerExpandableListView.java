/*
 * An ExpandableListView that measures itself tall enough for all its rows, so a parent ScrollView
 * does the scrolling instead of the list.
 */
package com.dd.manyteacherhall.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomerExpandableListView extends ExpandableListView {
    //适用于在ScrollView显示多条数据的时候避免强制滑动的体验
    public CustomerExpandableListView(Context context) {
        super(context);
    }

    public CustomerExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CustomerExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested height is replaced with a very large AT_MOST bound, so the list reports
        // the full height of its content. The size is shifted right by 2 because a measure spec
        // keeps its mode in the top two bits, which leaves 30 bits for the size.
        int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
