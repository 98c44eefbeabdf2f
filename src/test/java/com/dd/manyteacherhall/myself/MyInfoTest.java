/*
 * Checks the my-info screen against the test server. It covers fields filled from the server, the
 * dependent pickers and the score seek bars. It also covers the avatar taken from the album and
 * cropped, and the save that writes everything back. The @Before step opens the screen for user 1
 * and waits for the server's data, and each test then works on that screen. The pickers depend on
 * each other in order: region, then school, then grade, then class. Saves are checked by reading
 * the user back from api/my/my.
 */
package com.dd.manyteacherhall.myself;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.SeekBar;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.config.AppConfig;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.myself.activity.MyInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.openFromProfileTab;
import static com.dd.manyteacherhall.TestSupport.pick;
import static com.dd.manyteacherhall.TestSupport.text;
import static com.dd.manyteacherhall.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My info: shown from the server, pickers, scores, avatar, saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    @Rule
    public TestSupport support = new TestSupport();

    private MyInfoActivity info;

    /**
     * Runs before each test: opens my info and waits for the school text as the sign that the
     * server's data has been shown, so tests start from filled fields.
     */
    @Before
    public void openInfo() throws Exception {
        info = openFromProfileTab(R.id.my_info_rl, MyInfoActivity.class);
        TestSupport.waitFor(() -> text(info, R.id.my_school_tv).equals("海淀实验中学"), "my info");
    }

    @Test
    public void showPickAndSave() throws Exception {
        assertEquals("小明", text(info, R.id.my_name_et));
        assertEquals("男", text(info, R.id.my_gender_tv));
        assertEquals("北京市/北京市/海淀区", text(info, R.id.my_region_tv));
        assertEquals("初一", text(info, R.id.my_grade_tv));
        assertEquals("1班", text(info, R.id.my_class_tv));
        // Scores appear both on a seek bar and as text, and both must read the server's 92.
        assertEquals(92, ((SeekBar) info.findViewById(R.id.my_results2_sb)).getProgress());
        assertEquals("92", text(info, R.id.my_results2_tv));

        // pick takes one index per picker column (province, city, district); index 1 in the last
        // column gives 朝阳区. Picked regions show joined with '-', while the server's are joined
        // with '/'.
        pick(info, R.id.my_region_tv, 0, 0, 1);
        assertEquals("北京市-北京市-朝阳区", text(info, R.id.my_region_tv));
        // The new district narrows the school list, so index 0 now gives a school of that
        // district.
        pick(info, R.id.my_school_tv, 0);
        assertEquals("朝阳实验中学", text(info, R.id.my_school_tv));
        pick(info, R.id.my_grade_tv, 1);
        pick(info, R.id.my_class_tv, 0);
        assertEquals("初二", text(info, R.id.my_grade_tv));
        assertEquals("1班", text(info, R.id.my_class_tv));
        // Gender after the class: the class stays the one shown.
        pick(info, R.id.my_gender_tv, 1);
        assertEquals("女", text(info, R.id.my_gender_tv));
        type(info, R.id.my_name_et, "小明明");
        ((SeekBar) info.findViewById(R.id.my_results1_sb)).setProgress(128);
        // Moving the seek bar updates its text at once, before any save.
        assertEquals("128", text(info, R.id.my_results1_tv));

        // Saving finishes the screen, and the server's copy shows what was sent. The second gender
        // choice is saved as sex 2, and the region is joined with '/' again. The first seek bar is
        // saved as chinese.
        click(info, R.id.tv_right);
        TestSupport.waitFor(info::isFinishing, "saved");
        JsonObject me = TestSupport.post("api/my/my", "uid", "1").getAsJsonObject("data");
        assertEquals("小明明", me.get("nickname").getAsString());
        assertEquals("2", me.get("sex").getAsString());
        assertEquals("北京市/北京市/朝阳区", me.get("city").getAsString());
        assertEquals("朝阳实验中学", me.get("school_name").getAsString());
        assertEquals("初二", me.get("year_name").getAsString());
        assertEquals("10007", me.get("classs_id").getAsString());
        assertEquals("128", me.get("chinese").getAsString());
    }

    /** A new user's scores of 0 read 0. */
    @Test
    public void zeroScoresReadZero() {
        // User 3 is another fixture user whose scores are 0; this screen is opened directly, after
        // the @Before one for user 1.
        SPUtils.put(AppConfig.USER_ID, "3");
        SPUtils.put(AppConfig.USER_TOKEN, "");
        MyInfoActivity fresh = TestSupport.open(MyInfoActivity.class);
        TestSupport.waitFor(() -> text(fresh, R.id.my_name_et).equals("小红"), "小红's info");
        // A score of 0 must still show as "0", not as an empty field.
        assertEquals("0", text(fresh, R.id.my_results1_tv));
    }

    @Test
    public void newRegionNeedsSchoolGradeAndClassAgain() {
        // Index 1 in the first column picks another province, which resets the school to 请选择.
        pick(info, R.id.my_region_tv, 1, 0, 0);
        assertEquals("请选择", text(info, R.id.my_school_tv));
        // Save is refused on the client: the toast asks for a school, and the screen stays open.
        click(info, R.id.tv_right);
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
        // Grade needs a school and class needs a grade, so each of these pickers refuses with a
        // toast instead of opening.
        click(info, R.id.my_grade_tv);
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
        click(info, R.id.my_class_tv);
        assertEquals("请选择年级", ShadowToast.getTextOfLatestToast());
        // Picking a gender after a refused lookup only sets the gender.
        pick(info, R.id.my_gender_tv, 1);
        assertEquals("女", text(info, R.id.my_gender_tv));
        // With a school picked, the save now fails on the missing grade instead.
        pick(info, R.id.my_school_tv, 0);
        assertEquals("天河实验中学", text(info, R.id.my_school_tv));
        click(info, R.id.tv_right);
        assertEquals("请选择年级", ShadowToast.getTextOfLatestToast());
        assertEquals(false, info.isFinishing());
    }

    @Test
    public void avatarFromAlbumIsUploadedOnSave() throws Exception {
        // A normal permission the manifest declares: the platform grants it at install.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WAKE_LOCK);
        // Tapping the photo starts the album picker for a result.
        click(info, R.id.photo_layout);
        ShadowActivity shadow = shadowOf(info);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A content URI returned from the album stands as the chosen image, and the screen answers
        // by starting a crop for a result.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // No crop app runs here, so the test writes a 40x40 JPEG to the crop's EXTRA_OUTPUT file
        // itself before reporting success.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream f = new FileOutputStream(out)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);

        click(info, R.id.tv_right);
        TestSupport.waitFor(info::isFinishing, "saved");
        String avatar = TestSupport.post("api/my/my", "uid", "1").getAsJsonObject("data").get("avatar").getAsString();
        // The avatar is only uploaded on save, and the server must store it under /files/up/ with
        // a numeric .jpg name.
        assertTrue(avatar, avatar.matches(".*/files/up/\\d+\\.jpg"));
    }
}
