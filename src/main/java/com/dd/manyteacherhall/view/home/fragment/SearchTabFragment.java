/*
 * Shows a list of OtherCourseBean items in a vertical RecyclerView through SearchTabAdapter. A
 * caller passes the items in through setData, which uses the adapter created in initView, so
 * onCreateView must run first.
 */
package com.dd.manyteacherhall.view.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.view.home.adapter.SearchTabAdapter;
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;

import java.util.List;

/**
 * Description:课程Fragment
 */
public class SearchTabFragment extends Fragment {
    private RecyclerView searchRv;
    private SearchTabAdapter adapter;
    private List<OtherCourseBean> searchList;

    /**
     * Keeps the given list and hands it to the adapter. The adapter is null until initView has
     * run.
     */
    public void setData(List<OtherCourseBean> data) {
        searchList = data;
        adapter.setData(searchList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {//创建视图
        // The inflater is taken from the activity rather than the one passed in; attachToRoot is
        // false so the fragment manager adds the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_tab, container, false);
        initView(view);
        return view;
    }

    public void initView(View view) {
        /*搜索rv*/
        searchRv = view.findViewById(R.id.search_rv);
        // 允许嵌套滑动
        searchRv.setNestedScrollingEnabled(true);
        searchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchTabAdapter(getActivity());
        searchRv.setAdapter(adapter);
    }
}
