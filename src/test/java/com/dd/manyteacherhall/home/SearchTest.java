/*
 * Drives SearchActivity. A keyword typed into the box and sent with the search editor action fills
 * the result list of the selected sort tab, and each tab is a pager page with its own list.
 * Keywords that found courses are stored comma-separated, newest first, in the search_historys
 * preference and shown as chips on the next open. list waits until the pager has made a tab's
 * page.
 */
package com.dd.manyteacherhall.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.home.activity.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.count;
import static com.dd.manyteacherhall.TestSupport.open;
import static com.dd.manyteacherhall.TestSupport.waitFor;
import static com.dd.manyteacherhall.home.HomeViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching courses from the home bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public TestSupport support = new TestSupport();

    /** A keyword finds a teacher's courses in three sort orders; it is kept, tapped again and cleared. */
    @Test
    public void searchSortsKeepsAndClearsHistory() {
        MainActivity main = open(MainActivity.class);
        // The home bar's search_tv opens SearchActivity.
        click(main, R.id.search_tv);
        SearchActivity search = TestSupport.openNextStarted(main, SearchActivity.class);
        TabLayout tabs = search.findViewById(R.id.bl_tab);
        // A sort tab picked before typing lists every course, ten a page; the keyword then starts from page 1.
        // The search of a tab left at once lands in no list.
        tabs.getTabAt(1).select();
        // Tab 1 is left at once for tab 2. Its request must not fill tab 2's list, which the check
        // after waitForReplies confirms by the count staying at 10.
        tabs.getTabAt(2).select();
        RecyclerView byTime = list(search, 2);
        waitFor(() -> count(byTime) == 10, "all courses");
        TestSupport.waitForReplies();
        assertEquals(10, count(byTime));
        // Typing a keyword restarts tab 2 from page 1: the teacher's 7 courses, newest first.
        search("张明远", search);
        waitFor(() -> count(byTime) == 7, "newest first");
        assertTrue(texts(byTime), texts(byTime).startsWith("三角形全等|"));
        // Tab 0 sorts the same results by plays.
        tabs.getTabAt(0).select();
        RecyclerView list = list(search, 0);
        waitFor(() -> count(list) == 7, "results");
        // Most played first.
        assertTrue(texts(list), texts(list).startsWith("有理数与数轴|初一|数学|讲师：张明远|3"));

        // A fresh SearchActivity reads the stored history, so the one keyword shows as a single
        // chip.
        search = open(SearchActivity.class);
        ViewGroup chips = search.findViewById(R.id.fl_search_history);
        assertEquals("张明远|", texts(chips));
        // Tapping a chip searches that keyword again on tab 0.
        click(chips.getChildAt(0));
        RecyclerView again = list(search, 0);
        waitFor(() -> count(again) == 7, "results from history");
        // Clearing removes the chips at once. The next open hides the whole history block because
        // nothing is stored.
        click(search.findViewById(R.id.clear_history));
        assertEquals(0, chips.getChildCount());
        search = open(SearchActivity.class);
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
    }

    /** History keeps the 8 latest keywords that found courses, newest first, each once. */
    @Test
    public void historyKeepsEightWithoutRepeats() {
        SearchActivity search = open(SearchActivity.class);
        // Ten searches with 与 twice. Newest first, each once, at most 8: the order 与 式 张 远 涛 海 徐 数
        // 明 loses 明, the oldest, and the earlier 与 is dropped when it repeats.
        for (String word : new String[]{"明", "与", "数", "徐", "海", "涛", "远", "张", "式", "与"}) {
            search(word, search);
            // Each keyword is awaited at the head of the stored list before the next is typed, so
            // the searches never overlap.
            waitFor(() -> SPUtils.getString("search_historys", "").startsWith(word + ","), word);
        }
        search = open(SearchActivity.class);
        assertEquals("与|式|张|远|涛|海|徐|数|", texts(search.findViewById(R.id.fl_search_history)));
    }

    /**
     * Sets the text, then fires IME_ACTION_SEARCH on the box as the keyboard's search key would.
     */
    private static void search(String keyword, SearchActivity search) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The result list of a sort tab, once the pager has made it. */
    private static RecyclerView list(SearchActivity search, int tab) {
        // Finds the tab's fragment through the adapter's getItem and waits until it has a view
        // before looking up its list.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) search.findViewById(R.id.vp_content)).getAdapter();
        waitFor(() -> pages.getItem(tab).getView() != null, "tab page");
        return pages.getItem(tab).getView().findViewById(R.id.search_rv);
    }
}
