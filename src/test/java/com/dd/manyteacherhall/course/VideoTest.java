/*
 * Plays a free chapter video of course 1 in VideoActivity and checks what the app reports when the
 * user leaves. The checks cover the resume position the directory then shows and offers, and the
 * watched minutes in the study statistics. startFreeVideo reaches the video through the detail
 * screen's directory, registers a clip for its URL with ShadowMediaPlayer before the activity is
 * built, hands the player a surface and idles until it plays. Time passes only when the main
 * looper is idled, so watch advances the clock and leave presses Back twice. The fields carry
 * screens between these steps, and closeVideo tears the video screen down after each test.
 */
package com.dd.manyteacherhall.course;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.customer.MyJzvdStd;
import com.dd.manyteacherhall.view.home.activity.CourseDetailActivity;
import com.dd.manyteacherhall.view.home.activity.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.jzvd.Jzvd;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.nextStarted;
import static com.dd.manyteacherhall.course.CourseDetailTest.directory;
import static com.dd.manyteacherhall.course.CourseDetailTest.openCourse;
import static com.dd.manyteacherhall.course.CourseDetailTest.tapVideo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watch a chapter video (JiaoZi's real player on Robolectric's MediaPlayer, which plays the served
 * file's URL as a 5-minute clip) and report the position and watched seconds on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Each test runs inside TestSupport's rule.
     */
    @Rule
    public TestSupport support = new TestSupport();

    private CourseDetailActivity detail;
    /**
     * Kept so the After method can finish the activity's lifecycle. It stays null when a test
     * never starts a video.
     */
    private ActivityController<VideoActivity> videoScreen;
    private VideoActivity video;
    private MyJzvdStd player;

    @Before
    public void logIn() throws Exception {
        // the player's statics outlive a test in this JVM
        Jzvd.CONTAINER_LIST.clear();
        TestSupport.loginDemoUser();
    }

    @After
    public void closeVideo() {
        if (videoScreen != null) {
            // Pausing, stopping and destroying the screen ends its player with the test.
            videoScreen.pause().stop().destroy();
        }
    }

    /** Taps the free first chapter video of course 1 and lets the player start. */
    private void startFreeVideo() {
        detail = openCourse("1");
        tapVideo(directory(detail), 0, 0);
        Intent intent = nextStarted(detail, VideoActivity.class);
        // A clip of 300_000 ms, which is 5 minutes, with no preparation delay.
        ShadowMediaPlayer.MediaInfo clip = new ShadowMediaPlayer.MediaInfo(300_000, 0);
        // Schedules the rendering-start info 1 ms into playback.
        clip.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // The clip must be registered before the screen is built, because the player opens this
        // URL as its data source when it starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getStringExtra("video_file")), clip);
        videoScreen = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        video = videoScreen.get();
        // The player is a private field of the activity, read by reflection.
        player = ReflectionHelpers.getField(video, "videoPlayer");
        // the display hands the player its surface (no rendering under Robolectric)
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        // Each poll advances the clock by 10 ms so the prepare and the 1 ms event are delivered.
        // Polling stops once the player's state is playing.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return player.state == Jzvd.STATE_PLAYING;
        }, "playing");
    }

    private static void watch(int seconds) {
        // Advances the main looper's clock by this many seconds; playback progress moves only this
        // far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Back leaves fullscreen first, the second Back reports and closes. */
    private void leave() {
        video.onBackPressed();
        // Idling between the presses lets the exit from fullscreen complete before the second
        // Back.
        shadowOf(Looper.getMainLooper()).idle();
        video.onBackPressed();
        TestSupport.waitFor(video::isFinishing, "play report");
    }

    private static String minutesToday() throws Exception {
        // Today's watched minutes as the server sums them for uid 1.
        return TestSupport.post("api/my/study_statistical", "uid", "1").getAsJsonObject("data").get("day_data").getAsString();
    }

    @Test
    public void leavingReportsPositionAndDirectoryShowsIt() throws Exception {
        startFreeVideo();
        watch(65);
        leave();
        ExpandableListView list = directory(detail);
        // After the report, the played video's row shows the continue label instead of its length.
        TestSupport.waitFor(() -> "继续观看".equals(childTime(list)), "directory reloaded");
        // 65 s of watching counts as 1 minute.
        assertEquals("1", minutesToday());
        tapVideo(list, 0, 0);
        // Tapping the video again resumes at the reported 65 s.
        assertEquals("65", nextStarted(detail, VideoActivity.class).getStringExtra("time"));
    }

    private static String childTime(ExpandableListView list) {
        list.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 of group 0 is list child 1, after the group header. It is null until the row is
        // laid out, so waitFor keeps polling.
        TextView t = list.getChildAt(1) == null ? null : list.getChildAt(1).findViewById(R.id.item_child_time);
        return t == null ? null : t.getText().toString();
    }

    @Test
    public void pausedAndResumedPlayCountsAllWatchedSeconds() throws Exception {
        startFreeVideo();
        watch(40);
        click(player.findViewById(R.id.start)); // pause
        // The clock moves 30 s while paused, so 110 s pass in total.
        watch(30);
        click(player.findViewById(R.id.start)); // play on
        watch(40);
        leave();
        assertEquals("1", minutesToday()); // 80 s watched, the pause not counted
    }

    @Test
    public void fullscreenButtonAfterBackDoesNotCrash() {
        startFreeVideo();
        video.onBackPressed(); // leaves fullscreen
        // The back press left fullscreen, so the player starts the next step in normal mode.
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
        click(player.findViewById(R.id.fullscreen));
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen);
    }
}
