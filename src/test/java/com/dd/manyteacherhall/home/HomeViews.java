/*
 * Read-side helpers for the home tests. texts flattens the visible text of a view tree into one
 * string for prefix and contains checks. homeTabs waits until the tab bar holds the server's tabs.
 * showPage selects a tab and then uses page to find the fragment the pager actually shows.
 */
package com.dd.manyteacherhall.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.view.home.HomeFragment;

/** Test helper for the home screens: reads shown texts, waits for the tab bar, finds home pages. */
final class HomeViews {

    /** The texts of the shown TextViews under v, in order, each followed by "|". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    /**
     * Walks depth-first, a parent before its children. A view that is not VISIBLE is skipped with
     * its whole subtree, so a GONE row or empty view adds nothing. Any TextView subclass counts; a
     * row showing "A" then "B" gives "A|B|".
     */
    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The home tab bar, once it shows the server's tabs. */
    static TabLayout homeTabs(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.home_type);
        // Waiting for more than three tabs keeps getTabAt(2) or getTabAt(3) from returning null
        // before the server's list is shown.
        TestSupport.waitFor(() -> tabs.getTabCount() > 3, "home tabs");
        return tabs;
    }

    /** Selects that home tab and returns its page once shown. */
    static <T extends Fragment> T showPage(MainActivity main, int tab, Class<T> type) {
        homeTabs(main).getTabAt(tab).select();
        // The pager creates and shows the page after the selection, not during it, so poll until
        // page finds it.
        TestSupport.waitFor(() -> page(main, type) != null, type.getSimpleName());
        return page(main, type);
    }

    /** The home page of that type that the pager shows. */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof HomeFragment) {
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    // The pager also keeps neighbouring pages created. The visible hint picks the
                    // one on screen, and a null view means its layout is not made yet. Returns
                    // null when nothing matches.
                    if (type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) {
                        return type.cast(f);
                    }
                }
            }
        }
        return null;
    }
}
