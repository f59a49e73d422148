/*
 * Calls each player screen's launch, builds the activity from the intent that launch recorded, and
 * checks the player's data source, title and state. Shared helpers check that a screen comes up
 * preparing a given URL and that back leaves fullscreen before it closes anything. CatalogueTest
 * also uses started to open screens that the app itself starts.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.VideoDetailsActivity;
import com.dalvitor.app.activity.VideoDetailsActivity2;
import com.dalvitor.app.activity.VideoDetailsActivity3;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The three player screens, each started with the Intent its launch sends. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {

    static <T extends Activity> ActivityController<T> started(Class<T> type) {
        // Uses up the next recorded start and fails unless it targets type, so the matching launch
        // call must come just before.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Robolectric does not run started activities by itself, so the test builds one from the
        // same intent and takes it through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs the work the activity posted to the main looper during startup.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static JzvdStd player(Activity activity) {
        return activity.findViewById(R.id.mJzVideoPlayer);
    }

    static void assertPlaying(String url, String title, Activity activity) {
        assertEquals(url, player(activity).jzDataSource.getCurrentUrl());
        assertEquals(title, player(activity).jzDataSource.title);
        // STATE_PREPARING means playback has been started for that source.
        assertEquals(Jzvd.STATE_PREPARING, player(activity).state);
    }

    static void assertBackLeavesFullscreenFirst(Activity activity) {
        // Going fullscreen and then pressing back must return the player to the normal screen and
        // keep the activity open.
        player(activity).gotoFullscreen();
        activity.onBackPressed();
        assertEquals(Jzvd.SCREEN_NORMAL, player(activity).screen);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void detailsPlaysAtOnceShowsBannerClosesAndReleasesOnPause() {
        // Launched with a direct URL and a title, the screen must start playing at once.
        VideoDetailsActivity.launch(RuntimeEnvironment.getApplication(), "http://cdn.example/a.mp4", "片名");
        ActivityController<VideoDetailsActivity> controller = started(VideoDetailsActivity.class);
        Activity activity = controller.get();
        assertPlaying("http://cdn.example/a.mp4", "片名", activity);
        // While C.isStartAD is on, exactly one banner view goes into the ad frame.
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.mFrameLayout)).getChildCount());
        assertBackLeavesFullscreenFirst(activity);
        // Pausing must release the player, leaving no current Jzvd.
        controller.pause();
        assertNull(Jzvd.CURRENT_JZVD);
        ((CommonTitleBar) activity.findViewById(R.id.titleBar)).getLeftImageButton().performClick();
        assertTrue(activity.isFinishing());

        // isStartAD is static, so the finally block restores it and other tests still see ads on.
        C.isStartAD = false;
        try {
            VideoDetailsActivity.launch(RuntimeEnvironment.getApplication(), "http://cdn.example/a.mp4", "片名");
            activity = started(VideoDetailsActivity.class).get();
            assertEquals(0, ((FrameLayout) activity.findViewById(R.id.mFrameLayout)).getChildCount());
        } finally {
            C.isStartAD = true;
        }
    }

    @Test
    public void courseFileListsEveryEntryAndPlaysTheTappedOne() {
        // Launched with "1", the screen must play the first entry at once and list three entries.
        VideoDetailsActivity2.launch(RuntimeEnvironment.getApplication(), "1");
        Activity activity = started(VideoDetailsActivity2.class).get();
        assertPlaying("http://cdn.example/md/xtz/xtz001.mp4", "认识足球", activity);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(2);
        // Row labels count from 1 and show the total, so position 2 reads as 3 of 3.
        assertEquals("足球课程（3/3）", ((TextView) row.findViewById(R.id.tv_page)).getText().toString());
        assertEquals("脚内侧传球", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.ll_item).performClick();
        assertPlaying("http://cdn.example/md/xtz/xtz003.mp4", "脚内侧传球", activity);
        assertBackLeavesFullscreenFirst(activity);

        // A file name also works as the argument, and the first entry of that file plays.
        VideoDetailsActivity2.launch(RuntimeEnvironment.getApplication(), "足球过人技巧.json");
        assertPlaying("http://cdn.example/md/grj/grj001.mp4", "踩单车", started(VideoDetailsActivity2.class).get());
    }

    @Test
    public void videoByIdPlaysItsAddressAndAnEmptyIdLeavesThePlayerIdle() {
        VideoDetailsActivity3.launch(RuntimeEnvironment.getApplication(), "xyz9");
        Activity activity = started(VideoDetailsActivity3.class).get();
        // The address checked here is derived from the id alone, and the title is empty.
        assertPlaying("http://cdn.example/md/xyz/xyz9.mp4", "", activity);
        assertBackLeavesFullscreenFirst(activity);

        // An empty id must leave the player with no data source, still idle.
        VideoDetailsActivity3.launch(RuntimeEnvironment.getApplication(), "");
        JzvdStd idle = player(started(VideoDetailsActivity3.class).get());
        assertNull(idle.jzDataSource);
        assertEquals(Jzvd.STATE_IDLE, idle.state);
    }
}
