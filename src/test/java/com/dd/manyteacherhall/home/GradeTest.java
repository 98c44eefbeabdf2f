/*
 * Tests the grade picker SelectGradeActivity, opened from the grade label on MainActivity's home
 * bar, both logged in and logged out. selectGrade taps the label and waits for one group row per
 * grade group in the server's data. grid scrolls a group into view and returns its GridView, cell
 * returns one cell's label for checking selection, and choose taps a cell and then the confirm
 * button. After each choice the tests check the stored grade_id, the label text and the reload of
 * the home list that depends on the grade.
 */
package com.dd.manyteacherhall.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.home.activity.SelectGradeActivity;
import com.dd.manyteacherhall.view.home.fragment.OtherCourseFragment;
import com.dd.manyteacherhall.view.home.fragment.RecommFragment;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.count;
import static com.dd.manyteacherhall.TestSupport.open;
import static com.dd.manyteacherhall.TestSupport.text;
import static com.dd.manyteacherhall.TestSupport.waitFor;
import static com.dd.manyteacherhall.home.HomeViews.page;
import static com.dd.manyteacherhall.home.HomeViews.showPage;
import static com.dd.manyteacherhall.home.HomeViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing the grade from the home bar. */
@RunWith(RobolectricTestRunner.class)
public class GradeTest {

    /**
     * Each test runs inside TestSupport's rule.
     */
    @Rule
    public TestSupport support = new TestSupport();

    /** Logged in: the grade is saved on the server; the label and the recommend page follow it. */
    @Test
    public void savedGradeGoesToServerAndHome() throws Exception {
        TestSupport.loginDemoUser();
        MainActivity main = open(MainActivity.class);
        waitFor(() -> page(main, RecommFragment.class) != null, "recommend page");
        RecyclerView publics = page(main, RecommFragment.class).getView().findViewById(R.id.public_class_rv);
        // Before the change, the recommend page lists 4 public classes for the stored grade.
        waitFor(() -> count(publics) == 4, "初一 public classes");
        SelectGradeActivity select = selectGrade(main);
        // The stored 初一 is marked.
        assertTrue(cell(select, 1, 0).isSelected());
        // Group 1, item 1 is the grade checked next by name.
        choose(select, 1, 1);
        waitFor(select::isFinishing, "save");
        // Logged in, the choice is saved on the server and read back from the profile endpoint.
        assertEquals("初二", TestSupport.post("api/my/index", "uid", "1").getAsJsonObject("data").get("year_name").getAsString());
        // The chosen grade's id, 8, is also kept locally in SPUtils.
        assertEquals("8", SPUtils.getString("grade_id", ""));
        assertEquals("初二", text(main, R.id.home_tv_nj));
        // The public class list reloads for the new grade and now has 1 class.
        waitFor(() -> count(publics) == 1, "初二 public classes");
        // texts joins row texts with bars, so the title is matched with its separators; on failure
        // the whole text is the message.
        assertTrue(texts(publics), texts(publics).contains("|力与运动|"));
    }

    /** Logged out: the first grade is preselected, the choice is kept locally and the category page reloads. */
    @Test
    public void loggedOutGradeIsLocalAndRefreshesCategory() {
        // A group the server sends without grades shows no cells.
        JsonObject noGrades = new JsonObject();
        noGrades.addProperty("name", "其他");
        // Appends the group to the server's grade data by reflection, before the app requests it.
        ReflectionHelpers.<JsonObject>getField(TestSupport.SERVER, "db").getAsJsonArray("grades").add(noGrades);
        MainActivity main = open(MainActivity.class);
        // Page index 3 is the category page of OtherCourseFragment.
        View view = showPage(main, 3, OtherCourseFragment.class).getView();
        RecyclerView list = view.findViewById(R.id.other_rv);
        // With no grade chosen, the category page lists 10 courses.
        waitFor(() -> count(list) == 10, "all grades");
        SelectGradeActivity select = selectGrade(main);
        assertTrue(cell(select, 0, 0).isSelected());
        choose(select, 2, 0);
        // Logged out, the picker finishes at once without a server round trip.
        assertTrue(select.isFinishing());
        // The logged-out choice stores grade id 10 locally.
        assertEquals("10", SPUtils.getString("grade_id", ""));
        assertEquals("高一", text(main, R.id.home_tv_nj));
        waitFor(() -> count(list) == 1, "高一 math");
        assertTrue(texts(list), texts(list).startsWith("高一函数专题|"));
        // 高三 has no math courses: the empty view shows.
        choose(selectGrade(main), 2, 2);
        waitFor(() -> view.findViewById(R.id.empty_rlayout).getVisibility() == View.VISIBLE, "no 高三 math");
    }

    private static SelectGradeActivity selectGrade(MainActivity main) {
        click(main, R.id.home_tv_nj);
        SelectGradeActivity select = TestSupport.openNextStarted(main, SelectGradeActivity.class);
        RecyclerView groups = select.findViewById(R.id.grade_rv);
        // The expected row count is read from the server's data, so a group added by a test is
        // counted too.
        int sent = ReflectionHelpers.<JsonObject>getField(TestSupport.SERVER, "db").getAsJsonArray("grades").size();
        waitFor(() -> count(groups) == sent, "grades");
        return select;
    }

    private static GridView grid(SelectGradeActivity select, int group) {
        RecyclerView groups = select.findViewById(R.id.grade_rv);
        // A RecyclerView binds holders only for rows in view, so it scrolls first. The holder
        // stays null until layout runs, hence the wait.
        groups.scrollToPosition(group);
        waitFor(() -> groups.findViewHolderForAdapterPosition(group) != null, "grade group");
        return groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.grade_gv);
    }

    private static View cell(SelectGradeActivity select, int group, int item) {
        return grid(select, group).getChildAt(item).findViewById(R.id.item_drag_tv);
    }

    private static void choose(SelectGradeActivity select, int group, int item) {
        GridView grid = grid(select, group);
        // Passes the cell view, its position and an id equal to the position to the grid's click
        // listener. The confirm button then applies the choice.
        grid.performItemClick(grid.getChildAt(item), item, item);
        click(select.findViewById(R.id.tv_right));
    }
}
