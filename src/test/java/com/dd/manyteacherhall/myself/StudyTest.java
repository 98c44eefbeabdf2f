/*
 * Robolectric tests of the study tab in MainActivity. openStudy logs in the demo user, switches to
 * the tab and waits until both the header and the list are filled, and it leaves the screen in the
 * main and rv fields that each test then reads. play posts watch records to the server before the
 * tab opens, so the list starts with more studied courses. The first test checks the statistics,
 * the course rows and the teacher tab, which uses the same RecyclerView. The second test drives
 * load-more by dragging past the end of the list.
 */
package com.dd.manyteacherhall.myself;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.count;
import static com.dd.manyteacherhall.TestSupport.row;
import static com.dd.manyteacherhall.TestSupport.text;
import static com.dd.manyteacherhall.TestSupport.waitForReplies;
import static org.junit.Assert.assertEquals;

/** The study tab: statistics, studied courses and my teachers, with paging. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * JUnit builds a new instance of the test class for each test, so each test gets its own
     * TestSupport rule.
     */
    @Rule
    public TestSupport support = new TestSupport();

    /**
     * Null until openStudy runs; every test calls it first, and the wait lambdas read these fields
     * too.
     */
    private MainActivity main;
    private RecyclerView rv;

    /**
     * The wait needs both the row count and a non-empty car_name, so the assertions that follow
     * never read a screen whose header or list is still empty; rows is the exact count the first
     * page must show.
     */
    private void openStudy(int rows) throws Exception {
        TestSupport.loginDemoUser();
        main = TestSupport.open(MainActivity.class);
        click(main, R.id.main_study_tv);
        rv = main.findViewById(R.id.study_rv);
        TestSupport.waitFor(() -> count(rv) == rows && !text(main, R.id.car_name).isEmpty(), "study tab");
    }

    /**
     * Sends one play request per video id, for uid "1" (the id the login tests read back for the
     * demo user), each with 60 for lastminute and watch_time.
     */
    private static void play(String... videos) throws Exception {
        for (String v : videos) {
            TestSupport.post("api/recommended/play", "uid", "1", "coursevideo_id", v, "lastminute", "60", "watch_time", "60");
        }
    }

    @Test
    public void statisticsCoursesAndTeachers() throws Exception {
        openStudy(2);
        // These are the header values when the test has posted no plays: 13 minutes in total over
        // 3 lessons, and 0 for today.
        assertEquals("小明", text(main, R.id.car_name));
        assertEquals("总时长(分钟)：13", text(main, R.id.totle_length));
        assertEquals("总课程(节)：3", text(main, R.id.totle_course));
        assertEquals("0", text(main, R.id.today_length));
        assertEquals("一元一次方程", text(row(rv, 0), R.id.study_title_tv));
        assertEquals("上次学习：2024-06-19 20:30", text(row(rv, 0), R.id.study_last_time_tv));
        assertEquals("古诗文阅读", text(row(rv, 1), R.id.study_title_tv));

        // The teacher tab refills the same rv, so the wait looks for a row showing teacher_layout
        // rather than a new row count.
        click(main, R.id.teacher_tab);
        TestSupport.waitFor(() -> row(rv, 0).findViewById(R.id.teacher_layout).getVisibility() == View.VISIBLE, "my teachers");
        assertEquals(3, count(rv));
        assertEquals("李雪梅", text(row(rv, 0), R.id.techer_name_tv));
        assertEquals("徐海涛", text(row(rv, 2), R.id.techer_name_tv));
    }

    @Test
    public void pagingKeepsRowsAndAsksNoPageTwice() throws Exception {
        // Ten studied courses: exactly one full page.
        play("5", "13", "25", "37", "53", "61", "77", "85");
        // The demo user's 2 studied courses plus the 8 played above make 10 rows, exactly one full
        // page.
        openStudy(10);
        View refresh = main.findViewById(R.id.refresh_layout);
        TestSupport.dragUpAtEnd(refresh, rv);
        waitForReplies();
        // The next page is empty; the list must stay visible and keep its 10 rows.
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(10, count(rv));

        // Two more: the next load-more brings them; then there is nothing more to ask for.
        play("1", "65");
        TestSupport.dragUpAtEnd(refresh, rv);
        // The 2 newly played courses arrive as the second page: 10 + 2 = 12.
        TestSupport.waitFor(() -> count(rv) == 12, "second page");
        // One more load-more after the short page must not ask for page 2 again; if it did, the
        // same 2 rows would be appended a second time and the count would reach 14.
        TestSupport.dragUpAtEnd(refresh, rv);
        waitForReplies();
        assertEquals(12, count(rv));

        // Back and forth between the tabs shows the courses from their start.
        click(main, R.id.teacher_tab);
        TestSupport.waitFor(() -> row(rv, 0).findViewById(R.id.teacher_layout).getVisibility() == View.VISIBLE, "my teachers");
        // Returning to the course tab reloads from the first page, so only 10 of the 12 courses
        // show, and the list stays visible.
        click(main, R.id.course_tab);
        TestSupport.waitFor(() -> row(rv, 0).findViewById(R.id.course_layout).getVisibility() == View.VISIBLE, "my courses");
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(10, count(rv));
    }
}
