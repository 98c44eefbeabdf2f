/*
 * Opens TeacherDetailActivity for teacher 1 and checks its header, its three pager tabs (intro web
 * page, courses, reviews) and the follow toggle. The follow flag is confirmed by posting to the
 * server directly. The second test checks that, when logged out, following a teacher and the home
 * reorder button both open LoginActivity.
 */
package com.dd.manyteacherhall.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.view.home.activity.TeacherDetailActivity;
import com.dd.manyteacherhall.view.login.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.count;
import static com.dd.manyteacherhall.TestSupport.nextStarted;
import static com.dd.manyteacherhall.TestSupport.open;
import static com.dd.manyteacherhall.TestSupport.text;
import static com.dd.manyteacherhall.TestSupport.waitFor;
import static com.dd.manyteacherhall.home.HomeViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher detail screen, and the login gates of the home screens. */
@RunWith(RobolectricTestRunner.class)
public class TeacherDetailTest {

    @Rule
    public TestSupport support = new TestSupport();

    /** Header, intro, courses and reviews of a followed teacher; unfollow and follow again. */
    @Test
    public void detailTabsAndFollow() throws Exception {
        // Logged in, the demo user already follows teacher 1, so the button starts at 已关注.
        TestSupport.loginDemoUser();
        TeacherDetailActivity detail = open(TeacherDetailActivity.class, "teacher_id", "1");
        TextView focus = detail.findViewById(R.id.teacher_focus_tv);
        waitFor(() -> "已关注".equals(focus.getText().toString()), "detail");
        assertEquals("张明远", text(detail, R.id.teacher_name_tv));
        // The header line joins plays, fans and course count with three spaces between them.
        assertEquals("17605次播放   121粉丝   7门课程", text(detail, R.id.teacher_num_tv));
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.teacher_vp)).getAdapter();
        // Page 0 is current and page 1 is its neighbour, so both have views once page 1 does.
        waitFor(() -> pages.getItem(1).getView() != null, "intro and courses");
        WebView intro = pages.getItem(0).getView().findViewById(R.id.web_view);
        // The intro HTML is loaded with loadDataWithBaseURL, and the shadow records the last data
        // passed.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("张明远，从教8年"));
        RecyclerView courses = pages.getItem(1).getView().findViewById(R.id.teacher_course_rv);
        // Seven courses, matching the count in the header.
        waitFor(() -> count(courses) == 7, "courses");
        assertTrue(texts(courses), texts(courses).startsWith("有理数与数轴|"));
        ((TabLayout) detail.findViewById(R.id.teacher_tab)).getTabAt(2).select();
        // Page 2 is only made once its tab is selected, because it is not a neighbour of page 0.
        waitFor(() -> pages.getItem(2).getView() != null, "reviews");
        TextView total = pages.getItem(2).getView().findViewById(R.id.totle_evalu_tv);
        waitFor(() -> total.getText().toString().equals("全部评论（1）"), "reviews");

        // Clicking toggles the follow: the button turns to 关注.
        click(focus);
        waitFor(() -> "关注".equals(focus.getText().toString()), "unfollowed");
        // Asks the server directly: if_focus "0" shows the unfollow was stored, not only
        // displayed.
        assertEquals("0", TestSupport.post("api/recommended/tearch_detail", "uid", "1", "teacher_id", "1")
                .getAsJsonObject("data").get("if_focus").getAsString());
        click(focus);
        waitFor(() -> "已关注".equals(focus.getText().toString()), "followed again");
    }

    /** Logged out, following a teacher and reordering the home tabs open the login screen. */
    @Test
    public void loginGates() {
        // Logged out, the button shows 关注, and clicking it starts LoginActivity.
        TeacherDetailActivity detail = open(TeacherDetailActivity.class, "teacher_id", "1");
        TextView focus = detail.findViewById(R.id.teacher_focus_tv);
        waitFor(() -> "关注".equals(focus.getText().toString()), "detail");
        click(focus);
        nextStarted(detail, LoginActivity.class);
        MainActivity main = open(MainActivity.class);
        // The reorder button is gated the same way.
        click(main, R.id.home_paixu);
        nextStarted(main, LoginActivity.class);
    }
}
