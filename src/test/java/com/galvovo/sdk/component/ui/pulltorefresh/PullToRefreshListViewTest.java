/*
 * Drives PullToRefreshListView with touch drags and checks which PullScrollCallback methods run. A
 * list with items "a" and "b" is built and laid out before each test. Drags go through
 * Screens.drag, and the main looper is idled afterwards, so that posted callbacks and layout have
 * run before calls is checked.
 */
package com.galvovo.sdk.component.ui.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;

import com.galvovo.kdhf.Screens;
import com.galvovo.sdk.component.ui.pulltorefresh.listener.PullScrollCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    /**
     * Callback names in the order they ran: "refresh" for onRefresh, "more" for onLoadMore.
     */
    private final List<String> calls = new ArrayList<>();
    private PullToRefreshListView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new PullToRefreshListView(activity, null);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        list.setOnPullToRefreshListener(new PullScrollCallback() {
            @Override
            public void onLoadMore() {
                calls.add("more");
            }

            @Override
            public void onRefresh() {
                calls.add("refresh");
            }
        });
        activity.setContentView(list);
        // Idling lets layout and any posted work finish before a test drags.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float fromY, float toY) {
        Screens.drag(list, fromY, toY);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore() {
        // Enabling load twice still adds just one footer.
        list.setPullLoadEnable(true);
        list.setPullLoadEnable(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(1, list.getFooterViewsCount());
        // The header occupies position 0, so "b" sits at position 2.
        assertEquals("b", list.getItemAtPosition(2));

        // A 350 px pull down refreshes. A second pull while the refresh is still running calls
        // nothing.
        drag(50, 400);
        assertEquals("[refresh]", calls.toString());
        drag(50, 400);
        assertEquals("[refresh]", calls.toString());

        // Completing the refresh lets the next drag act again, and a pull up then loads more.
        list.completeRefresh();
        drag(400, 50);
        assertEquals("[refresh, more]", calls.toString());
    }

    @Test
    public void shortPullsAndDisabledPullsCallNothing() {
        // A 50 px pull is too short to call anything.
        drag(50, 100);
        // Refresh is disabled and load was never enabled in this test, so neither direction calls
        // back. The header stays and no footer is added.
        list.setPullRefreshEnable(false);
        drag(50, 400);
        drag(400, 50);
        assertEquals("[]", calls.toString());
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void startRefreshCallsRefreshAfterTheDelay() {
        list.startRefresh(true, true, 500L);
        // Nothing runs 400 ms into the 500 ms delay; the next 100 ms reaches it and onRefresh runs
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("[]", calls.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("[refresh]", calls.toString());
    }
}
