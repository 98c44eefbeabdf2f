package com.dd.manyteacherhall.view.home.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dd.manyteacherhall.view.home.bean.HomeTabBean;
import com.dd.manyteacherhall.view.home.fragment.OtherCourseFragment;
import com.dd.manyteacherhall.view.home.fragment.RecommFragment;
import com.dd.manyteacherhall.view.home.fragment.SubFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The page count follows tabList, not fragments. fragments must therefore be at least as long and
 * in the same order.
 */
public class TypeViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> fragments;
    private List<HomeTabBean> tabList = new ArrayList<>();

    public TypeViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<HomeTabBean> tabList) {
        super(fm);
        this.fragments = fragments;
        this.tabList = tabList;

    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty fragment list returns null for every page.
        if(fragments!=null&&fragments.size()!=0){
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabList!=null?tabList.size():0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }

    /**
     * Left empty so pages that scroll out of view stay alive instead of being removed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不销毁页面中的fragment
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The first pages are a SubFragment (when "订阅" is listed) and a RecommFragment. Later
        // pages are OtherCourseFragment, and each gets its tab's id every time it is
        // instantiated.
        if(fragments.get(position) instanceof SubFragment){
            return (SubFragment) super.instantiateItem(container, position);
        }else if(fragments.get(position) instanceof RecommFragment){
            return (RecommFragment) super.instantiateItem(container, position);

        }else {
            OtherCourseFragment fragment = (OtherCourseFragment) super.instantiateItem(container, position);
            fragment.setTypeId(tabList.get(position).getId());
            return fragment;

        }
    }
}
