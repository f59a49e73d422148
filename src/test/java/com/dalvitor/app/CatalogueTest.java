/*
 * Drives the catalogue, its search screen and the course detail under Robolectric against
 * CourseServer, which is started once on a free local port. startServer points Constant.PS_URL at
 * that server before every test, because tests later switch to a bad path. The helpers step the
 * main looper until asynchronous replies land, check a row's texts, and check that the next
 * activity started is the player for a given id.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.activity.VideoDetailsActivity3;
import com.dalvitor.app.fragment.CourseFragment_03;
import com.dalvitor.app.net.Constant;
import com.dalvitor.app.net.CourseServer;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The catalogue in the launcher, its search and the resource detail, against the course server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Static, so the server starts once and later tests in the same JVM reuse its URL.
     */
    private static String serverUrl;

    @Before
    public void startServer() throws Exception {
        if (serverUrl == null) {
            // Port 0 lets the OS choose a free port, which is then read back from the server's
            // address.
            serverUrl = "http://127.0.0.1:" + CourseServer.start(0).getAddress().getPort() + "/";
            // Retrofit answers on the main looper only when it takes the VM for Android.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            // Loading the class here makes Retrofit choose its platform while the property reads
            // Dalvik. The real name is restored right after.
            Class.forName("retrofit2.Platform");
            System.setProperty("java.vm.name", vm);
        }
        // Set again before each test, because tests point PS_URL at a missing path to force error
        // replies.
        Constant.PS_URL = serverUrl;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds, each sleeping 10 ms and then advancing the looper by 10 ms, so about 4
        // s. The sleep gives the HTTP thread time, and the idle runs the callbacks it posted.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Fails if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    static View row(RecyclerView list, int position, String page, String title) {
        // Only rows that are currently laid out can be checked: for other positions
        // findViewByPosition returns null and the lookups below would fail.
        View row = list.getLayoutManager().findViewByPosition(position);
        assertEquals(page, ((TextView) row.findViewById(R.id.tv_page)).getText().toString());
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        return row;
    }

    static void assertPlays(String id) {
        // Takes the next start recorded by the application shadow, so each call uses up one
        // started activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity3.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }

    static Activity catalogue() throws InterruptedException {
        // setup runs create, start and resume, so the fragment's view exists and its first request
        // is already in flight.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView_right);
        waitFor(() -> list.getChildCount() > 0);
        return activity;
    }

    @Test
    public void catalogueListsTheTabsSliceAndPlaysTheTappedCourse() throws Exception {
        Activity activity = catalogue();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView_right);
        // The first tab lists a block of 100 courses.
        assertEquals(100, list.getAdapter().getItemCount());
        row(list, 0, "仙女壁纸精选第（1/1051）集", "仙女壁纸1");

        RecyclerView.Adapter<?> first = list.getAdapter();
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(10).select();
        // This waits for a new adapter, not just for rows, because the old adapter's rows are
        // still on screen.
        waitFor(() -> list.getAdapter() != first && list.getChildCount() > 0);
        // The server stops at its 1051st course, so a block that begins at course 1001 holds only
        // courses 1001 to 1051, which is 51.
        assertEquals(51, list.getAdapter().getItemCount());
        row(list, 0, "仙女壁纸精选第（1001/1051）集", "仙女壁纸1001").performClick();
        // Course 1001 has id 2000, because the server numbers ids from 1000.
        assertPlays("2000");

        SmartRefreshLayout refresh = activity.findViewById(R.id.mRefreshLayout);
        // Pull-to-refresh and load-more must each finish within 2 s of looper time, returning the
        // layout to its idle state.
        assertTrue(refresh.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());

        // A tab that the server answers with an error status leaves the list as it was.
        RecyclerView.Adapter<?> last = list.getAdapter();
        // No handler matches under /missing/, so the server replies with a 404.
        Constant.PS_URL = serverUrl + "missing/";
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(0).select();
        // There is no change to wait for, so a fixed real delay covers the HTTP round trip and
        // looper time covers the callback.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The same adapter instance means the error reply did not rebuild the list.
        assertEquals(last, list.getAdapter());
    }

    @Test
    public void searchListsTheCoursesWhoseNameHoldsTheText() throws Exception {
        // Tapping the catalogue's search entry starts SearchActivity, which started then builds
        // from the recorded intent.
        catalogue().findViewById(R.id.ll_sousuo).performClick();
        Activity search = PlayerScreensTest.started(SearchActivity.class).get();
        RecyclerView list = search.findViewById(R.id.mRecyclerView);

        search.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入课程名称", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // An empty field gives a toast and no request, so the list still has no adapter.
        assertNull(list.getAdapter());

        ((EditText) search.findViewById(R.id.et_search)).setText("105");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> list.getChildCount() > 0);
        // "105" matches three names: courses 105, 1050 and 1051.
        assertEquals(3, list.getAdapter().getItemCount());
        // Search rows leave the page label empty, and course 1051 has id 2050.
        row(list, 2, "", "仙女壁纸1051").performClick();
        assertPlays("2050");

        RecyclerView.Adapter<?> found = list.getAdapter();
        // After the 404 the earlier results must stay, while the search text is still "105".
        Constant.PS_URL = serverUrl + "missing/";
        search.findViewById(R.id.btn_search).performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(found, list.getAdapter());
    }

    @Test
    public void startActShowsTheCourseAndPlaysItWhenTapped() throws Exception {
        // The catalogue is the first fragment in MainActivity's fragment manager.
        CourseFragment_03 fragment = (CourseFragment_03) ((MainActivity) catalogue())
                .getSupportFragmentManager().getFragments().get(0);
        // startAct with a course's JSON must start the detail screen, which then shows that name
        // and plays id 1005.
        fragment.startAct("{\"courseid\": 1005, \"coursename\": \"仙女壁纸6\"}");
        Activity detail = PlayerScreensTest.started(ResourceDetailActivity.class).get();
        assertEquals("仙女壁纸6", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        detail.findViewById(R.id.ll_item).performClick();
        assertPlays("1005");
    }
}
