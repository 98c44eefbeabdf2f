/*
 * Drives the profile tab's collection, purchased-course and followed-teacher screens against the
 * test server, and checks their rows, navigation and empty state. Each test opens a screen from
 * the profile tab and waits for the server's rows. It checks them, then clicks a row to check what
 * the next screen is given. It then changes server data through direct posts and pulls down, so
 * the screen reloads into its empty view. The TestSupport rule is the one source of the server and
 * the helpers for every test.
 */
package com.dd.manyteacherhall.myself;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.view.home.activity.CourseDetailActivity;
import com.dd.manyteacherhall.view.home.activity.TeacherDetailActivity;
import com.dd.manyteacherhall.view.myself.activity.MyCollectionActivity;
import com.dd.manyteacherhall.view.myself.activity.MyFocusActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.count;
import static com.dd.manyteacherhall.TestSupport.nextStarted;
import static com.dd.manyteacherhall.TestSupport.openFromProfileTab;
import static com.dd.manyteacherhall.TestSupport.row;
import static com.dd.manyteacherhall.TestSupport.text;
import static org.junit.Assert.assertEquals;

/** My collection, my courses, followed teachers. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /**
     * JUnit only applies rules held in public fields, so TestSupport must stay public to run
     * around each test.
     */
    @Rule
    public TestSupport support = new TestSupport();

    /** One screen, two lists: the entry chooses which the server sends. */
    @Test
    public void collectionAndMyCourses() throws Exception {
        // MyCollectionActivity serves both lists; opened from my_collection it must show the
        // collected courses under the collection title.
        MyCollectionActivity a = openFromProfileTab(R.id.my_collection, MyCollectionActivity.class);
        RecyclerView rv = a.findViewById(R.id.collection_rv);
        TestSupport.waitFor(() -> count(rv) == 3, "collection");
        assertEquals("我的收藏", text(a, R.id.tv_title));
        assertEquals("有理数与数轴", text(row(rv, 0), R.id.title_tv));
        assertEquals("声现象与光现象", text(row(rv, 2), R.id.title_tv));
        // Row 2 is the third collected course, so its click must hand course_id 19 to the course
        // detail.
        click(row(rv, 2));
        assertEquals("19", nextStarted(a, CourseDetailActivity.class).getStringExtra("course_id"));
        // All removed: a pull-down shows the empty view.
        for (String id : new String[]{"1", "4", "19"}) {
            // Type 2 with each of the three collected ids (1, 4 and 19) removes them on the
            // server; the open screen only learns of it through the pull-down below.
            TestSupport.post("api/recommended/collection", "uid", "1", "course_id", id, "type", "2");
        }
        TestSupport.pullDown(a.findViewById(R.id.collection_refresh));
        TestSupport.waitFor(() -> a.findViewById(R.id.empty_rlayout).getVisibility() == View.VISIBLE, "empty view");

        // The same activity opened from my_course_tv must ask the server for the purchased courses
        // instead, a different set of three.
        MyCollectionActivity mine = openFromProfileTab(R.id.my_course_tv, MyCollectionActivity.class);
        RecyclerView bought = mine.findViewById(R.id.collection_rv);
        TestSupport.waitFor(() -> count(bought) == 3, "my courses");
        assertEquals("我的课程", text(mine, R.id.tv_title));
        assertEquals("一元一次方程", text(row(bought, 0), R.id.title_tv));
        assertEquals("初一英语语法", text(row(bought, 2), R.id.title_tv));
        click(row(bought, 0));
        assertEquals("3", nextStarted(mine, CourseDetailActivity.class).getStringExtra("course_id"));
    }

    @Test
    public void followedTeachers() throws Exception {
        MyFocusActivity a = openFromProfileTab(R.id.my_focus, MyFocusActivity.class);
        RecyclerView rv = a.findViewById(R.id.focus_rv);
        TestSupport.waitFor(() -> count(rv) == 3, "followed teachers");
        assertEquals("张明远", text(row(rv, 0), R.id.techer_name_tv));
        assertEquals("刘晓燕", text(row(rv, 2), R.id.techer_name_tv));
        click(row(rv, 1));
        // Only that the teacher detail starts is checked, not what it is given.
        nextStarted(a, TeacherDetailActivity.class);
        // All unfollowed: a pull-down shows the empty view.
        for (String id : new String[]{"1", "2", "4"}) {
            // Unfollows all three listed teachers, ids 1, 2 and 4, so the reloaded list has
            // nothing to show.
            TestSupport.post("api/recommended/focus", "uid", "1", "teacher_id", id, "type", "2");
        }
        TestSupport.pullDown(a.findViewById(R.id.focus_refresh));
        TestSupport.waitFor(() -> a.findViewById(R.id.empty_rlayout).getVisibility() == View.VISIBLE, "empty view");
    }
}
