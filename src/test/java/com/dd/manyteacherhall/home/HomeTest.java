/*
 * Checks the home screen of MainActivity: the grade label, the category tabs and their paged
 * lists, the recommend page with its grid and rows, the followed-teachers tab, and tab reordering
 * in DragActivity. Each test opens the activity and uses HomeViews to wait for the server's tabs
 * and the page actually on screen. Replies arrive asynchronously, so every check on loaded data
 * goes through waitFor. Tests that need a user call loginDemoUser before opening the activity, so
 * the first load already sees the session.
 */
package com.dd.manyteacherhall.home;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.home.activity.BoutiCourseActivity;
import com.dd.manyteacherhall.view.home.activity.CourseDetailActivity;
import com.dd.manyteacherhall.view.home.activity.DragActivity;
import com.dd.manyteacherhall.view.home.activity.PublicClassActivity;
import com.dd.manyteacherhall.view.home.activity.RankingActivity;
import com.dd.manyteacherhall.view.home.activity.TeacherDetailActivity;
import com.dd.manyteacherhall.view.home.fragment.OtherCourseFragment;
import com.dd.manyteacherhall.view.home.fragment.RecommFragment;
import com.dd.manyteacherhall.view.home.fragment.SubFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.count;
import static com.dd.manyteacherhall.TestSupport.nextStarted;
import static com.dd.manyteacherhall.TestSupport.open;
import static com.dd.manyteacherhall.TestSupport.text;
import static com.dd.manyteacherhall.TestSupport.waitFor;
import static com.dd.manyteacherhall.home.HomeViews.homeTabs;
import static com.dd.manyteacherhall.home.HomeViews.page;
import static com.dd.manyteacherhall.home.HomeViews.showPage;
import static com.dd.manyteacherhall.home.HomeViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab bar and its pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public TestSupport support = new TestSupport();

    /** Grade label, a category tab shows that category's courses, ten a page. */
    @Test
    public void categoryTabPagesItsCourses() {
        // Opened logged out, so the grade label shows its placeholder and 数学 is tab 3. A logged-in
        // session has it at index 2, as the reorder test shows.
        MainActivity main = open(MainActivity.class);
        assertEquals("请选择", text(main, R.id.home_tv_nj));
        assertEquals("数学", homeTabs(main).getTabAt(3).getText().toString());
        // showPage selects tab 3 and returns only once the OtherCourseFragment is the visible page
        // with a view, so its list can be looked up at once.
        View view = showPage(main, 3, OtherCourseFragment.class).getView();
        RecyclerView list = view.findViewById(R.id.other_rv);
        // Ten rows is one full first page; a lower count means the reply has not been applied yet.
        waitFor(() -> count(list) == 10, "first page");
        // Showing the category stores its id under coursecate_id; tab 3 maps to id 2.
        assertEquals("2", SPUtils.getString("coursecate_id", ""));
        // Newest first, as the server sorts a category.
        assertTrue(texts(list), texts(list).startsWith("分式运算|初二|数学|徐海涛|"));
        // No grade chosen: all 14 math courses, the last 4 on page 2.
        TestSupport.dragUpAtEnd(view.findViewById(R.id.other_refresh), list);
        // 14 courses at ten a page: page 1 gives 10, and the drag at the list's end loads page 2
        // with the last 4. The adapter appends them rather than replacing, so the count reaches
        // 14.
        waitFor(() -> count(list) == 14, "second page");
    }

    /** The recommend page for the user's grade; the grid and each row open their screens. */
    @Test
    public void recommendShowsGradeSectionsAndOpensRows() throws Exception {
        // Logging in before open gives the label the user's grade 初一, and the recommend page then
        // loads that grade's sections.
        TestSupport.loginDemoUser();
        MainActivity main = open(MainActivity.class);
        assertEquals("初一", text(main, R.id.home_tv_nj));
        // The recommend page is made and shown after the tabs load, so wait for it before reading
        // its views.
        waitFor(() -> page(main, RecommFragment.class) != null, "recommend page");
        View view = page(main, RecommFragment.class).getView();
        RecyclerView courses = view.findViewById(R.id.course_rv);
        waitFor(() -> count(courses) > 0, "recommend data");
        // One indicator dot a banner.
        assertEquals(3, ((ViewGroup) view.findViewById(R.id.custom_indicator)).getChildCount());
        // 初一's most played featured courses, public classes and teachers.
        assertTrue(texts(courses), texts(courses).startsWith("数学|"));
        // texts joins each row's visible TextViews with "|", so a row reads subject, title,
        // teacher and play count in layout order.
        assertTrue(texts(courses), texts(courses).contains("|有理数与数轴|讲师：张明远|3000次播放|"));
        assertEquals(4, count(courses));
        assertTrue(texts(view.findViewById(R.id.public_class_rv)).contains("整式的加减|"));
        assertTrue(texts(view.findViewById(R.id.teacher_rv)).startsWith("张明远|"));

        // nextStarted takes the next intent started for that activity class, so its extras can be
        // checked right after the click.
        click(courses.getChildAt(0));
        assertEquals("1", nextStarted(main, CourseDetailActivity.class).getStringExtra("course_id"));
        click(((RecyclerView) view.findViewById(R.id.teacher_rv)).getChildAt(0));
        assertEquals("1", nextStarted(main, TeacherDetailActivity.class).getStringExtra("teacher_id"));
        GridView grid = view.findViewById(R.id.tab_grid);
        // performItemClick calls the grid's item listener with that position: cell 0 opens public
        // classes and cell 1 featured courses.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        nextStarted(main, PublicClassActivity.class);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        nextStarted(main, BoutiCourseActivity.class);
        // Cells 2 and 3 open RankingActivity with type i - 1: cell 2 gives "1", the plays ranking,
        // and cell 3 gives "2", the recommended teachers, as ListsTest checks.
        for (int i = 2; i < 4; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertEquals(String.valueOf(i - 1), nextStarted(main, RankingActivity.class).getStringExtra("type"));
        }
        // The 名师推荐 section's 更多 opens the same list as its cell.
        click(view.findViewById(R.id.teacher_layout));
        // Same type "2" as grid cell 3.
        assertEquals("2", nextStarted(main, RankingActivity.class).getStringExtra("type"));
    }

    /** The 订阅 tab lists the teachers the user follows. */
    @Test
    public void subscribedTabListsFollowedTeachers() throws Exception {
        TestSupport.loginDemoUser();
        MainActivity main = open(MainActivity.class);
        RecyclerView list = showPage(main, 0, SubFragment.class).getView().findViewById(R.id.sub_rv);
        // The demo user follows three teachers to begin with.
        waitFor(() -> count(list) == 3, "followed teachers");
        String shown = texts(list);
        assertTrue(shown, shown.startsWith("张明远|") && shown.contains("|李雪梅|"));
        // Following all 12 teachers: coming back to the tab starts again from page 1.
        for (int id = 1; id <= 12; id++) {
            // Type "1" follows and uid "1" is the demo user. Following all 12 teachers spreads the
            // list over two pages.
            TestSupport.post("api/recommended/focus", "uid", "1", "teacher_id", "" + id, "type", "1");
        }
        View view = comeBackToSubscribed(main);
        waitFor(() -> count(list) == 10, "first page");
        TestSupport.dragUpAtEnd(view.findViewById(R.id.sub_refresh), list);
        waitFor(() -> count(list) == 12, "second page");
        // After paging to 12, returning must show 10 again: the page reloads from page 1 instead
        // of appending to what it had.
        comeBackToSubscribed(main);
        waitFor(() -> count(list) == 10, "first page again");
        // All unfollowed: coming back shows the empty view.
        for (int id = 1; id <= 12; id++) {
            // Type "2" unfollows, so the next load returns no teachers.
            TestSupport.post("api/recommended/focus", "uid", "1", "teacher_id", "" + id, "type", "2");
        }
        comeBackToSubscribed(main);
        waitFor(() -> view.findViewById(R.id.empty_rlayout).getVisibility() == View.VISIBLE, "empty view");
    }

    /**
     * Selects tab 1 and then tab 0 so the SubFragment becomes the visible page again and reloads.
     * waitForReplies lets pending replies be handled before the caller checks counts.
     */
    private static View comeBackToSubscribed(MainActivity main) {
        showPage(main, 1, RecommFragment.class);
        View view = showPage(main, 0, SubFragment.class).getView();
        TestSupport.waitForReplies();
        return view;
    }

    /** The 订阅 page of a logged-out user shows the empty view; tapping it after a login loads the list. */
    @Test
    public void subscribedEmptyViewRetries() throws Exception {
        // Logged out, the page has no list to load: it shows the empty view and hides the refresh
        // layout.
        MainActivity main = open(MainActivity.class);
        View view = showPage(main, 0, SubFragment.class).getView();
        View empty = view.findViewById(R.id.empty_rlayout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE, "empty view");
        assertEquals(View.GONE, view.findViewById(R.id.sub_refresh).getVisibility());
        TestSupport.loginDemoUser();
        // Tapping the empty view retries the load. With the session now present, it fetches the
        // three followed teachers and hides the empty view.
        click(empty);
        waitFor(() -> empty.getVisibility() == View.GONE, "list");
        assertEquals(3, count(view.findViewById(R.id.sub_rv)));
    }

    /** Moving a tab in DragActivity saves the order and the home bar reloads in it. */
    @Test
    public void reorderedTabsAreSavedAndReloaded() throws Exception {
        // Logged out, the reorder button opens LoginActivity instead, as
        // TeacherDetailTest.loginGates checks.
        TestSupport.loginDemoUser();
        MainActivity main = open(MainActivity.class);
        TabLayout tabs = homeTabs(main);
        assertEquals("数学", tabs.getTabAt(2).getText().toString());
        click(main, R.id.home_paixu);
        DragActivity drag = TestSupport.openNextStarted(main, DragActivity.class);
        RecyclerView cells = drag.findViewById(R.id.drag_rv);
        // More than three cells means the sortable tabs have loaded and cell 3 exists.
        waitFor(() -> cells.getChildCount() > 3, "tabs to sort");
        // Long-press 数学 and drag it past 语文.
        View from = cells.getChildAt(2), to = cells.getChildAt(3);
        // A DOWN 5 px inside cell 2, then one second of idle main looper so the long-press timeout
        // fires and the drag begins.
        cells.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from.getX() + 5, from.getY() + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 1; i <= 10; i++) {
            // Ten MOVE events 20 ms apart, each at i/7 of the gap between the cells. By step 7 the
            // finger is over cell 3, and steps 8 to 10 carry it a further 3/7 past it, so the swap
            // is crossed.
            cells.dispatchTouchEvent(MotionEvent.obtain(0, 1000 + i * 20, MotionEvent.ACTION_MOVE,
                    from.getX() + 5 + (to.getX() - from.getX()) * i / 7, from.getY() + 5, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // UP over cell 3 ends the drag; 500 ms of idle lets the move animation settle before the
        // adapter is read.
        cells.dispatchTouchEvent(MotionEvent.obtain(0, 1300, MotionEvent.ACTION_UP, to.getX() + 5, to.getY() + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("语文", text(cells.findViewHolderForAdapterPosition(2).itemView, R.id.item_drag_tv));
        // tv_right saves the order, and the activity finishes once saving is done.
        click(drag, R.id.tv_right);
        waitFor(drag::isFinishing, "save");
        // The home bar reloads in the saved order: 语文 is now at index 2 and 数学 has moved to 3.
        waitFor(() -> "语文".equals(String.valueOf(tabs.getTabAt(2).getText())), "reloaded tabs");
        assertEquals("数学", tabs.getTabAt(3).getText().toString());
    }
}
