/*
 * Runs a keyword course search with saved history and three result tabs. Pressing search, tapping
 * a history chip or switching tab all go through onRefresh, which resets the page counters and
 * calls getSearch. getSearch sends the trimmed keyword, the stored category id, the current `type`
 * and the current tab's page to HomePresenter. The replies arrive in sendSearchSuccess or onError,
 * which stop the SmartRefreshLayout spinner. On success the tab's list is replaced or extended and
 * the keyword is saved to history. The fields searchTab, type, page1-3 and searchList1-3 are
 * shared by these steps, and searchTab picks which counter and list are used.
 */
package com.dd.manyteacherhall.view.home.activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.customer.FlowLayout;
import com.dd.manyteacherhall.utils.DpPxUtils;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.utils.Utils;
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;
import com.dd.manyteacherhall.view.home.fragment.SearchTabFragment;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.ISearchViewer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextView
        .OnEditorActionListener, ISearchViewer, OnLoadMoreListener, OnRefreshListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.et_search)
    EditText                              etSearch;
    @BindView(R.id.tv_cancel)
    TextView                              tvCancel;
    @BindView(R.id.delete_search_iv)
    ImageView                             deleteSearch;
    @BindView(R.id.clear_history)
    ImageView                             clearHistory;
    @BindView(R.id.fl_search_history)
    FlowLayout                            flSearchHistory;
    @BindView(R.id.ll_history)
    LinearLayout                          llHistory;
    @BindView(R.id.bl_tab)
    TabLayout                             tlTab;
    @BindView(R.id.vp_content)
    ViewPager                             vpContent;
    @BindView(R.id.search_refresh)
    com.scwang.smartrefresh.layout.SmartRefreshLayout searchRefresh;
    /**
     * Holds one SearchTabFragment per tab in pager order, so index n is both the pager page and
     * the searchTab value whose results it shows.
     */
    private List<Fragment> fragmentList      = new ArrayList<>();
    /**
     * Search type sent with every request; onPageSelected sets it to "1", "2" or "3" from the tab
     * position.
     */
    private String         type              = "1";
    /**
     * Page size sent to the server; sendSearchSuccess treats exactly 10 results as a full page, so
     * these two must stay in step.
     */
    private String         limit             = "10";
    /**
     * Next page to request for each tab, 1-based; a full page advances it, and onRefresh puts all
     * three back to 1.
     */
    private int            page1             = 1;
    private int            page2             = 1;
    private int            page3             = 1;
    List<String>          historys      = new ArrayList<>();           //历史搜索记录
    /**
     * Results shown by each tab; page 1 replaces the list with the server's list object, and later
     * pages append to it.
     */
    List<OtherCourseBean> searchList1 = new ArrayList<>();
    List<OtherCourseBean> searchList2 = new ArrayList<>();
    List<OtherCourseBean> searchList3 = new ArrayList<>();
    private int            searchTab         = 0;                           //第几个tab

    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }


    @Override
    public void initView() {
        // Builds the history chips and the pager before the refresh layout is wired, so both are
        // in place before any request can start.
        showHistoryView();
        showSearchListView();
        searchRefresh = findViewById(R.id.search_refresh);
        searchRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
        searchRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        searchRefresh.setEnableNestedScroll(true);//是否启用嵌套滚动功能
        searchRefresh.setOnRefreshListener(this);
        searchRefresh.setOnLoadMoreListener(this);
        // Lets the keyboard's search action start a query through onEditorAction.
        etSearch.setOnEditorActionListener(this);
    }

    @OnClick({R.id.delete_search_iv, R.id.tv_cancel, R.id.clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_search_iv:
                etSearch.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.clear_history:
                // Only clears when history was loaded on entry; the stored value becomes an empty
                // string, which getSearchHistory reads back as no entries.
                if (historys.size() > 0) {
                    flSearchHistory.removeAllViews();
                    SPUtils.put("search_historys", "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示搜索历史
     */
    public void showHistoryView() {
        //每次进来先获取
        historys = getSearchHistory();
        // With no saved entries the history block keeps its layout visibility and no chips are
        // added.
        if (historys.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
            // Drops old chips first so a rebuild does not duplicate them.
            flSearchHistory.removeAllViews();
            for (int i = 0; i < historys.size(); i++) {
                TextView tvHistory = new TextView(this);
                tvHistory.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray_bg));
                tvHistory.setGravity(Gravity.CENTER);
                FlowLayout.MarginLayoutParams params = new FlowLayout.MarginLayoutParams(FlowLayout
                        .MarginLayoutParams.WRAP_CONTENT, FlowLayout.MarginLayoutParams.WRAP_CONTENT);
                params.topMargin = DpPxUtils.dip2px(this, 12);
                params.leftMargin = DpPxUtils.dip2px(this, 15);
                tvHistory.setText(historys.get(i));
                flSearchHistory.addView(tvHistory, params);
                // Copied to a local so each chip's listener keeps its own keyword.
                String s = historys.get(i);
                tvHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a chip fills the box and searches at once from page 1 with the current type.
                        etSearch.setText(s);
                        onRefresh(searchRefresh);
                    }
                });
            }
        }
    }

    /**
     * 从sp中获取搜索历史记录
     * @return
     */
    public static List<String> getSearchHistory() {
        // History is one comma-joined string with a trailing comma, e.g. "math,english,".
        String searchHistory = SPUtils.getString("search_historys", "");
        // String.split drops trailing empty strings, so "math,english," gives [math, english], but
        // "" gives [""], which the next check turns into an empty list.
        List<String> historys = new ArrayList<>(Arrays.asList(searchHistory.split(",")));
        if (historys.size() == 1 && historys.get(0).equals("")) {
            historys.clear();
        }
        return historys;
    }

    /**
     * 显示搜索列表的tab布局
     */
    public void showSearchListView() {

        // Three fragments, matching the three titles in tabName and the three cases in getSearch
        // and sendSearchSuccess.
        fragmentList.add(new SearchTabFragment());
        fragmentList.add(new SearchTabFragment());
        fragmentList.add(new SearchTabFragment());
        vpContent.setCurrentItem(0);
        // The tabs take their titles from MyAdapter.getPageTitle.
        tlTab.setupWithViewPager(vpContent);
        vpContent.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Tab changes reach onPageSelected, which switches type and searchTab and starts a fresh
        // search.
        vpContent.setOnPageChangeListener(this);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other editor actions return false so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A blank or spaces-only keyword sends no request, but the keyboard is still hidden
            // and the action is consumed.
            if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                onRefresh(searchRefresh);
            }
            Utils.hideSoftKeyboard(this);
            return true;
        }
        return false;
    }

    /**
     * Sends one request for the current tab using its own page counter; the page number is turned
     * into a string by joining it to "". A searchTab outside 0-2 sends nothing.
     */
    public void getSearch() {
        // Category id saved elsewhere under "coursecate_id"; an empty string is sent when none is
        // saved.
        String cateId = SPUtils.getString("coursecate_id", "");
        switch (searchTab) {
            case 0:
                HomePresenter.getInstance().sendSearch(etSearch.getText().toString().trim(), cateId, type, ""
                        + page1, limit, this);
                break;
            case 1:
                HomePresenter.getInstance().sendSearch(etSearch.getText().toString().trim(), cateId, type, ""
                        + page2, limit, this);
                break;
            case 2:
                HomePresenter.getInstance().sendSearch(etSearch.getText().toString().trim(), cateId, type, ""
                        + page3, limit, this);
                break;
        }

    }


    @Override
    public void onError(int errorCode, String msg) {
        showToast(msg);
        // Both finish calls are made because the request may have come from either pull-to-refresh
        // or load-more.
        searchRefresh.finishLoadMore(false);
        searchRefresh.finishRefresh(false);
    }

    @Override
    public void sendSearchSuccess(List<OtherCourseBean> datas) {
        searchRefresh.finishLoadMore(true);
        searchRefresh.finishRefresh(true);
        // An empty or null reply leaves the tab's list and page unchanged and only stops further
        // loading.
        if (datas != null && datas.size() > 0) {
            String keyword = etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                // The keyword is recorded only after a search returns results, so searches with no
                // hits are never saved.
                saveSearchHistory(keyword);
            }
            // The first search with results swaps the history block for the result pager.
            llHistory.setVisibility(View.GONE);
            vpContent.setVisibility(View.VISIBLE);
            switch (searchTab) {
                case 0:
                    // Page 1 replaces the list and later pages append. Example: page1 = 2 after a
                    // full first page, so a load-more appends the next 10.
                    if (page1 > 1) {
                        searchList1.addAll(datas);
                    } else {
                        searchList1 = datas;
                    }
                    ((SearchTabFragment) fragmentList.get(searchTab)).setData(searchList1);
                    // Example: 10 results on page 1 set page1 to 2 for the next load-more; 7
                    // results mark the end and turn off further loading.
                    if (datas.size() == 10) {
                        page1++;
                    } else {
                        searchRefresh.finishLoadMoreWithNoMoreData();
                    }
                    break;
                case 1:
                    if (page2 > 1) {
                        searchList2.addAll(datas);
                    } else {
                        searchList2 = datas;
                    }
                    ((SearchTabFragment) fragmentList.get(searchTab)).setData(searchList2);
                    if (datas.size() == 10) {
                        page2++;
                    } else {
                        searchRefresh.finishLoadMoreWithNoMoreData();
                    }
                    break;
                case 2:
                    if (page3 > 1) {
                        searchList3.addAll(datas);
                    } else {
                        searchList3 = datas;
                    }
                    ((SearchTabFragment) fragmentList.get(searchTab)).setData(searchList3);
                    if (datas.size() == 10) {
                        page3++;
                    } else {
                        searchRefresh.finishLoadMoreWithNoMoreData();
                    }
                    break;
                default:
                    break;
            }
        } else {
            searchRefresh.finishLoadMoreWithNoMoreData();
            showToast("没有该产品");
        }
    }

    /**
     * 保存搜索记录
     */
    public void saveSearchHistory(String keyword) {
        // Keeps up to 8 distinct keywords, most recent first, in the same comma-joined format
        // getSearchHistory parses.
        String searchHistory = SPUtils.getString("search_historys", "");
        if (TextUtils.isEmpty(searchHistory)) {
            SPUtils.put("search_historys", keyword + ",");
        } else {
            // A stored value of only commas splits to an empty list, which falls through to the
            // else branch and stores just the new keyword.
            List<String> historys = new ArrayList<>(Arrays.asList(searchHistory.split(",")));
            //判断新增的记录是否存在，存在则将其移动到起始位置
            if (historys.size() > 0) {
                // Only the first equal entry is removed before reinserting at the front. Example:
                // "a,b," plus "b" becomes [a], then [b, a], stored as "b,a,".
                for (int i = 0; i < historys.size(); i++) {
                    if (keyword.equals(historys.get(i))) {
                        historys.remove(i);
                        break;
                    }
                }
                historys.add(0, keyword);
                //最多保存8条历史搜索记录
                if (historys.size() > 8) {
                    historys.remove(historys.size() - 1);
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < historys.size(); i++) {
                    sb.append(historys.get(i) + ",");
                }
                SPUtils.put("search_historys", sb.toString());
            } else {
                SPUtils.put("search_historys", keyword + ",");
            }
        }
    }


    /**
     * Requests the current tab's next page; that counter was already advanced by the last full
     * page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getSearch();
    }

    /**
     * All three counters are reset, not only the current tab's, so other tabs also start from page
     * 1 on their next search.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page1 = 1;
        page2 = 1;
        page3 = 1;
        getSearch();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Every tab switch sends a request from page 1. getSearch does not check for an empty keyword, so it is
     * sent even when the box is blank.
     */
    @Override
    public void onPageSelected(int position) {
        // Position 0 sends type "1", position 1 sends "2", and any other position sends "3".
        if (position == 0) {
            type = "1";
        } else if (position == 1) {
            type = "2";
        } else {
            type = "3";
        }
        searchTab = position;
        onRefresh(searchRefresh);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Titles indexed by pager position; getPageTitle reads them, so their count must match
     * fragmentList.
     */
    private String[] tabName = {"综合", "评价", "时间"};


    /**
     * Serves the prebuilt fragments from fragmentList instead of creating new ones, so setData in
     * sendSearchSuccess updates the fragment the pager shows.
     */
    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabName[position];
        }
    }
}
