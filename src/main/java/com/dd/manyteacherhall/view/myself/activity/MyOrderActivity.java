/*
 * Order list screen: three OrderFragment pages, one per tab name, shown in a ViewPager whose
 * adapter returns prebuilt instances and whose page titles feed the TabLayout. Each fragment
 * receives its tab position through selectTab before the pager attaches it.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.view.myself.fragment.OrderFragment;

/**
 * 我的订单：全部/待付款/已完成 三个tab，tab序号即订单类型
 */
public class MyOrderActivity extends BaseActivity {

    private String[] tabNames = new String[]{"全部", "待付款", "已完成"};

    @Override
    public int initLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        initTitle("我的订单");
        // The fragments are built once and kept in this array, so getItem gives the pager the same
        // instance each time it asks.
        final OrderFragment[] fragments = new OrderFragment[tabNames.length];
        for (int i = 0; i < fragments.length; i++) {
            // selectTab要在Fragment创建视图之前调用
            fragments[i] = new OrderFragment();
            fragments[i].selectTab(i);
        }
        ViewPager orderVp = findViewById(R.id.order_vp);
        // A limit of 2 with three pages keeps every page alive from any position, so switching
        // tabs never rebuilds a fragment.
        orderVp.setOffscreenPageLimit(2);
        orderVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames[position];
            }
        });
        ((TabLayout) findViewById(R.id.order_tab)).setupWithViewPager(orderVp);
    }
}
