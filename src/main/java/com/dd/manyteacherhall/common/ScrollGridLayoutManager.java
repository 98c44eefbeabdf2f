/*
 * A GridLayoutManager whose vertical scrolling can be switched off at runtime. setScrollEnabled
 * writes a flag that starts as true, and canScrollVertically reads it every time RecyclerView
 * asks.
 */
package com.dd.manyteacherhall.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class ScrollGridLayoutManager extends GridLayoutManager {


    private boolean isScrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Returns false while the flag is off, so RecyclerView ignores vertical drags and flings.
     * While it is on, the answer comes from GridLayoutManager, which is true only for a vertical
     * orientation.
     */
    @Override
    public boolean canScrollVertically() {
        //禁用recyclerview垂直滑动方法
        return isScrollEnabled && super.canScrollVertically();
    }
}
