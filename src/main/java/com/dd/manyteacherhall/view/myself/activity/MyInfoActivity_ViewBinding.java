/*
 * Puts MyInfoActivity's views into the activity's fields by resource id through ButterKnife's
 * Utils, which throws an exception naming the field if a required view is missing or has the wrong
 * type. The constructor must run after the activity's layout is set, because it searches the decor
 * view. Each clickable view is stored both in a target field and in a private field here, because
 * unbind nulls the target fields first and still needs the views to remove their listeners.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.manyteacherhall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MyInfoActivity's views and sends taps on the eight clickable views to its onClick;
 * unbind() undoes each step.
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a non-null value means the bindings are live, which is what the
     * double-unbind check tests.
     */
    private MyInfoActivity target;
    /**
     * Second references to the eight clickable views, so unbind can still clear their listeners
     * after the target's fields are nulled.
     */
    private View tvLeftClick, photoLayoutClick, tvRightClick, myGenderTvClick, myRegionTvClick, mySchoolTvClick, myGradeTvClick, myClassTvClick;

    @UiThread
    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        // Uses the window's decor view as the search root, so every id below must be in the
        // activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent, so a layout without
        // tv_left fails at bind time rather than on a later tap.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        // castView only checks the type of the view already found, and that same view receives the
        // listener below without a second search.
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftClick = view;
        // DebouncingOnClickListener lets one tap through and ignores further taps until it
        // re-enables itself on the main thread, so a quick double tap reaches onClick once.
        // onClick receives the tapped view and must branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views such as the title are bound with findRequiredViewAsType and get no
        // listener and no private copy.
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
        target.myPhoto = Utils.findRequiredViewAsType(source, R.id.my_photo, "field 'myPhoto'", ImageView.class);
        target.myNameEt = Utils.findRequiredViewAsType(source, R.id.my_name_et, "field 'myNameEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.my_gender_tv, "field 'myGenderTv' and method 'onClick'");
        target.myGenderTv = Utils.castView(view, R.id.my_gender_tv, "field 'myGenderTv'", TextView.class);
        myGenderTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_region_tv, "field 'myRegionTv' and method 'onClick'");
        target.myRegionTv = Utils.castView(view, R.id.my_region_tv, "field 'myRegionTv'", TextView.class);
        myRegionTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_school_tv, "field 'mySchoolTv' and method 'onClick'");
        target.mySchoolTv = Utils.castView(view, R.id.my_school_tv, "field 'mySchoolTv'", TextView.class);
        mySchoolTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_grade_tv, "field 'myGradeTv' and method 'onClick'");
        target.myGradeTv = Utils.castView(view, R.id.my_grade_tv, "field 'myGradeTv'", TextView.class);
        myGradeTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_class_tv, "field 'myClassTv' and method 'onClick'");
        target.myClassTv = Utils.castView(view, R.id.my_class_tv, "field 'myClassTv'", TextView.class);
        myClassTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.myResults1Tv = Utils.findRequiredViewAsType(source, R.id.my_results1_tv, "field 'myResults1Tv'", TextView.class);
        target.myResults2Tv = Utils.findRequiredViewAsType(source, R.id.my_results2_tv, "field 'myResults2Tv'", TextView.class);
        target.myResults3Tv = Utils.findRequiredViewAsType(source, R.id.my_results3_tv, "field 'myResults3Tv'", TextView.class);
        target.myResults1Sb = Utils.findRequiredViewAsType(source, R.id.my_results1_sb, "field 'myResults1Sb'", SeekBar.class);
        target.myResults2Sb = Utils.findRequiredViewAsType(source, R.id.my_results2_sb, "field 'myResults2Sb'", SeekBar.class);
        target.myResults3Sb = Utils.findRequiredViewAsType(source, R.id.my_results3_sb, "field 'myResults3Sb'", SeekBar.class);
        target.selfRefresh = Utils.findRequiredViewAsType(source, R.id.self_refresh, "field 'selfRefresh'", SmartRefreshLayout.class);
        // Binding order only decides which missing id is reported first, because the first absent
        // required view throws and later ones are never bound.
        view = Utils.findRequiredView(source, R.id.photo_layout, "field 'photoLayout' and method 'onClick'");
        target.photoLayout = Utils.castView(view, R.id.photo_layout, "field 'photoLayout'", RelativeLayout.class);
        photoLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInfoActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field in the activity is nulled, so code that runs after unbind must not
        // read these fields.
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.myPhoto = null;
        target.myNameEt = null;
        target.myGenderTv = null;
        target.myRegionTv = null;
        target.mySchoolTv = null;
        target.myGradeTv = null;
        target.myClassTv = null;
        target.myResults1Tv = null;
        target.myResults2Tv = null;
        target.myResults3Tv = null;
        target.myResults1Sb = null;
        target.myResults2Sb = null;
        target.myResults3Sb = null;
        target.selfRefresh = null;
        target.photoLayout = null;

        // Listeners are removed through the private copies because the target's fields are already
        // null; each listener captures target, so a listener left set would keep the activity
        // reachable from its view.
        tvLeftClick.setOnClickListener(null);
        tvLeftClick = null;
        photoLayoutClick.setOnClickListener(null);
        photoLayoutClick = null;
        tvRightClick.setOnClickListener(null);
        tvRightClick = null;
        myGenderTvClick.setOnClickListener(null);
        myGenderTvClick = null;
        myRegionTvClick.setOnClickListener(null);
        myRegionTvClick = null;
        mySchoolTvClick.setOnClickListener(null);
        mySchoolTvClick = null;
        myGradeTvClick.setOnClickListener(null);
        myGradeTvClick = null;
        myClassTvClick.setOnClickListener(null);
        myClassTvClick = null;
    }
}
