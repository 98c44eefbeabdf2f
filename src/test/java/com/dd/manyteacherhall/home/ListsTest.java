/*
 * Opens the ranking, public class and featured course activities directly with their extras,
 * without going through the home screen, and checks their lists, titles and row clicks. Paging is
 * driven by dragUpAtEnd on each activity's refresh layout, after which the list must have appended
 * the second page.
 */
package com.dd.manyteacherhall.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.home.activity.BoutiCourseActivity;
import com.dd.manyteacherhall.view.home.activity.CourseDetailActivity;
import com.dd.manyteacherhall.view.home.activity.PublicClassActivity;
import com.dd.manyteacherhall.view.home.activity.RankingActivity;
import com.dd.manyteacherhall.view.home.activity.TeacherDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.count;
import static com.dd.manyteacherhall.TestSupport.dragUpAtEnd;
import static com.dd.manyteacherhall.TestSupport.nextStarted;
import static com.dd.manyteacherhall.TestSupport.open;
import static com.dd.manyteacherhall.TestSupport.text;
import static com.dd.manyteacherhall.TestSupport.waitFor;
import static com.dd.manyteacherhall.home.HomeViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The teacher and course lists the recommend page opens. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Rule
    public TestSupport support = new TestSupport();

    /** The ranking pages through all teachers by plays; the recommended ones are the top teachers by fans. */
    @Test
    public void rankingAndRecommendedTeachers() {
        // Type "1" is the plays ranking titled 排行榜; type "2" further down is the recommended
        // teachers list.
        RankingActivity ranking = open(RankingActivity.class, "type", "1");
        assertEquals("排行榜", text(ranking, R.id.tv_title));
        RecyclerView list = ranking.findViewById(R.id.ranking_rv);
        waitFor(() -> count(list) == 10, "first page");
        assertTrue(texts(list), texts(list).startsWith("张明远|数学|播放|17605|"));
        // The level icon shows in the plays ranking but is GONE in the recommended list checked
        // below.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.techer_level_iv).getVisibility());
        click(list.getChildAt(0));
        assertEquals("1", nextStarted(ranking, TeacherDetailActivity.class).getStringExtra("teacher_id"));
        dragUpAtEnd(ranking.findViewById(R.id.ranking_refresh), list);
        // 12 teachers in all: 10 on page 1, and the last 2 appended from page 2.
        waitFor(() -> count(list) == 12, "second page");

        RankingActivity top = open(RankingActivity.class, "type", "2");
        assertEquals("名师推荐", text(top, R.id.tv_title));
        RecyclerView topList = top.findViewById(R.id.ranking_rv);
        // The recommended list shows six teachers and is not paged further here.
        waitFor(() -> count(topList) == 6, "top teachers");
        // The same first row, now with the fan count after the play count.
        assertTrue(texts(topList), texts(topList).startsWith("张明远|数学|播放|17605|粉丝|121|"));
        assertEquals(View.GONE, topList.getChildAt(0).findViewById(R.id.techer_level_iv).getVisibility());
    }

    /** Public classes of the chosen grade; a class opens its detail. */
    @Test
    public void publicClassesOfGrade() {
        // The public class list reads the grade from the grade_id preference; grade 8 has exactly
        // one class.
        SPUtils.put("grade_id", "8");
        PublicClassActivity activity = open(PublicClassActivity.class);
        RecyclerView list = activity.findViewById(R.id.publicclass_rv);
        waitFor(() -> count(list) == 1, "public classes");
        // equals rather than startsWith: this is the single row's whole visible text.
        assertTrue(texts(list), texts(list).equals("物理|38分钟|力与运动|王志强|1157次播放|"));
        click(list.getChildAt(0));
        // The class opens CourseDetailActivity with its course id, 20.
        assertEquals("20", nextStarted(activity, CourseDetailActivity.class).getStringExtra("course_id"));
    }

    /** Featured courses of all grades, most played first, ten a page. */
    @Test
    public void featuredCoursesPage() {
        BoutiCourseActivity activity = open(BoutiCourseActivity.class);
        RecyclerView list = activity.findViewById(R.id.bouti_rv);
        waitFor(() -> count(list) == 10, "first page");
        // Featured courses of every grade, most played first, 12 in all: 10 and then 2.
        assertTrue(texts(list), texts(list).startsWith("数学|36分钟|有理数与数轴|讲师：张明远|3000"));
        dragUpAtEnd(activity.findViewById(R.id.bouti_refresh), list);
        waitFor(() -> count(list) == 12, "second page");
    }
}
