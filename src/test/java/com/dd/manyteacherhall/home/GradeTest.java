package com.dd.manyteacherhall.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.home.activity.SelectGradeActivity;
import com.dd.manyteacherhall.view.home.fragment.OtherCourseFragment;
import com.dd.manyteacherhall.view.home.fragment.RecommFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dd.manyteacherhall.home.HomeViews.count;
import static com.dd.manyteacherhall.home.HomeViews.page;
import static com.dd.manyteacherhall.home.HomeViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: choosing the grade from the home bar. */
@RunWith(RobolectricTestRunner.class)
public class GradeTest {

    @Rule
    public TestSupport support = new TestSupport();

    /** Logged in: the grade is saved on the server; the label and the recommend page follow it. */
    @Test
    public void savedGradeGoesToServerAndHome() throws Exception {
        TestSupport.loginDemoUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> page(main, RecommFragment.class) != null, "recommend page");
        RecyclerView publics = page(main, RecommFragment.class).getView().findViewById(R.id.public_class_rv);
        TestSupport.waitFor(() -> count(publics) == 4, "初一 public classes");
        try {
            SelectGradeActivity select = open(main);
            // The stored 初一 is marked.
            assertTrue(cell(select, 1, 0).isSelected());
            choose(select, 1, 1);
            TestSupport.waitFor(select::isFinishing, "save");
            assertEquals("初二", TestSupport.post("api/my/index", "uid", "1").getAsJsonObject("data").get("year_name").getAsString());
            assertEquals("8", SPUtils.getString("grade_id", ""));
            assertEquals("初二", ((TextView) main.findViewById(R.id.home_tv_nj)).getText().toString());
            TestSupport.waitFor(() -> count(publics) == 1, "初二 public classes");
            assertTrue(texts(publics), texts(publics).contains("|力与运动|"));
        } finally {
            // Put back without a reset, which would change the token of requests still on their way.
            TestSupport.post("api/my/search_id", "uid", "1", "search_class_id", "7");
        }
    }

    /** Logged out: the first grade is preselected, the choice is kept locally and the category page reloads. */
    @Test
    public void loggedOutGradeIsLocalAndRefreshesCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.home_type);
        TestSupport.waitFor(() -> tabs.getTabCount() > 3, "home tabs");
        tabs.getTabAt(3).select();
        TestSupport.waitFor(() -> page(main, OtherCourseFragment.class) != null, "math page");
        RecyclerView list = page(main, OtherCourseFragment.class).getView().findViewById(R.id.other_rv);
        TestSupport.waitFor(() -> count(list) == 10, "all grades");
        SelectGradeActivity select = open(main);
        assertTrue(cell(select, 0, 0).isSelected());
        choose(select, 2, 0);
        assertTrue(select.isFinishing());
        assertEquals("10", SPUtils.getString("grade_id", ""));
        assertEquals("高一", ((TextView) main.findViewById(R.id.home_tv_nj)).getText().toString());
        TestSupport.waitFor(() -> count(list) == 1, "高一 math");
        assertTrue(texts(list), texts(list).startsWith("高一函数专题|"));
    }

    private static SelectGradeActivity open(MainActivity main) {
        main.findViewById(R.id.home_tv_nj).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        SelectGradeActivity select = Robolectric.buildActivity(SelectGradeActivity.class, next).setup().get();
        RecyclerView groups = select.findViewById(R.id.grade_rv);
        TestSupport.waitFor(() -> count(groups) == 3, "grades");
        return select;
    }

    private static GridView grid(SelectGradeActivity select, int group) {
        RecyclerView groups = select.findViewById(R.id.grade_rv);
        groups.scrollToPosition(group);
        TestSupport.waitFor(() -> groups.findViewHolderForAdapterPosition(group) != null, "grade group");
        return groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.grade_gv);
    }

    private static View cell(SelectGradeActivity select, int group, int item) {
        return grid(select, group).getChildAt(item).findViewById(R.id.item_drag_tv);
    }

    private static void choose(SelectGradeActivity select, int group, int item) {
        GridView grid = grid(select, group);
        grid.performItemClick(grid.getChildAt(item), item, item);
        select.findViewById(R.id.tv_right).performClick();
    }
}
