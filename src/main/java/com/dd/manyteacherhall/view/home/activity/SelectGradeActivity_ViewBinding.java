/*
 * Connects SelectGradeActivity's title bar and grade list fields to views in its layout and routes
 * taps on the left and right title views to the activity's onClick. A missing id or wrong view
 * type fails while constructing.
 */
package com.dd.manyteacherhall.view.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.manyteacherhall.R;

/**
 * Binds SelectGradeActivity's views and sends taps on tv_left and tv_right to its onClick;
 * unbind() undoes each step.
 */
public class SelectGradeActivity_ViewBinding implements Unbinder {
    private SelectGradeActivity target;
    /**
     * Kept only so unbind can detach the two click listeners.
     */
    private View tvLeftClick, tvRightClick;

    @UiThread
    public SelectGradeActivity_ViewBinding(SelectGradeActivity target) {
        // Searches the whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectGradeActivity_ViewBinding(final SelectGradeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftClick = view;
        // The debounce guard is shared with every other Butterknife debounced listener, so a
        // second tap before the next main-loop pass is dropped, even on the other title view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick must tell tv_left from tv_right by the id of the view it receives.
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // gradeRv gets no listener, so it needs no entry for unbind to clear.
        target.gradeRv = Utils.findRequiredViewAsType(source, R.id.grade_rv, "field 'gradeRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectGradeActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.gradeRv = null;

        // Listeners are removed last; they capture the activity, so removing them releases it from
        // the views.
        tvLeftClick.setOnClickListener(null);
        tvLeftClick = null;
        tvRightClick.setOnClickListener(null);
        tvRightClick = null;
    }
}
