package com.dd.manyteacherhall.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dd.manyteacherhall.home.HomeViews.count;
import static com.dd.manyteacherhall.home.HomeViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15-17: the teacher and course lists the recommend page opens. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Rule
    public TestSupport support = new TestSupport();

    /** Job 15: the ranking pages through all teachers by plays; the recommended ones are the top teachers by fans. */
    @Test
    public void rankingAndRecommendedTeachers() {
        RankingActivity ranking = ranking("1");
        assertEquals("排行榜", ((TextView) ranking.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = ranking.findViewById(R.id.ranking_rv);
        TestSupport.waitFor(() -> count(list) == 10, "first page");
        assertTrue(texts(list), texts(list).startsWith("张明远|数学|播放|17605|"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.techer_level_iv).getVisibility());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(ranking).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("teacher_id"));
        HomeViews.scrollToEnd(ranking.findViewById(R.id.ranking_refresh), list);
        TestSupport.waitFor(() -> count(list) == 12, "second page");

        RankingActivity top = ranking("2");
        assertEquals("名师推荐", ((TextView) top.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView topList = top.findViewById(R.id.ranking_rv);
        TestSupport.waitFor(() -> count(topList) == 6, "top teachers");
        assertTrue(texts(topList), texts(topList).startsWith("张明远|数学|播放|17605|粉丝|121|"));
        assertEquals(View.GONE, topList.getChildAt(0).findViewById(R.id.techer_level_iv).getVisibility());
    }

    /** Job 16: public classes of the chosen grade; a class opens its detail. */
    @Test
    public void publicClassesOfGrade() {
        SPUtils.put("grade_id", "8");
        PublicClassActivity activity = Robolectric.buildActivity(PublicClassActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.publicclass_rv);
        TestSupport.waitFor(() -> count(list) == 1, "public classes");
        assertTrue(texts(list), texts(list).equals("物理|38分钟|力与运动|王志强|1157次播放|"));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20", next.getStringExtra("course_id"));
    }

    /** Job 17: featured courses of all grades, most played first, ten a page. */
    @Test
    public void featuredCoursesPage() {
        BoutiCourseActivity activity = Robolectric.buildActivity(BoutiCourseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.bouti_rv);
        TestSupport.waitFor(() -> count(list) == 10, "first page");
        assertTrue(texts(list), texts(list).startsWith("数学|36分钟|有理数与数轴|讲师：张明远|3000"));
        HomeViews.scrollToEnd(activity.findViewById(R.id.bouti_refresh), list);
        TestSupport.waitFor(() -> count(list) == 12, "second page");
    }

    private static RankingActivity ranking(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
    }
}
