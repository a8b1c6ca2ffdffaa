/*
 * Base class for screen tests on the shared Server. Before each test it waits for the
 * FragmentRefreshEvent that the app's start-up config fetch posts; after it, it destroys every
 * screen opened through open and unregisters every subscriber made by reports, both kept in static
 * lists. The static helpers build orders and pictures on the server, start screens, read started
 * intents, type, click, drag and read what views show.
 */
package com.galvovo.kdhf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.kdhf.module.EventBus.FragmentRefreshEvent;
import com.galvovo.kdhf.module.EventBus.UploadPicFinshedEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import stubserver.Server;

/**
 * Base of the tests that open screens: the server stand-in, the config that the app fetches at start
 * awaited before each test, the screens opened closed after it; orders on the server; what the screens show.
 */
public abstract class Screens {
    /**
     * Static so the static helpers can record into it; closeAll empties it after every test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private static final List<Object> subscribers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        Backend.server();
    }

    @Before
    public void awaitConfig() {
        // Registered before waiting, so a refresh delivered on the main looper during waitFor is
        // seen.
        ConfigWait wait = new ConfigWait();
        EventBus.getDefault().register(wait);
        Backend.waitFor(() -> wait.arrived);
        // Unregistered so later refreshes don't reach a subscriber no test reads.
        EventBus.getDefault().unregister(wait);
    }

    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) {
            // Each screen goes through pause, stop and destroy, so its receivers and subscriptions
            // end with the test.
            c.pause().stop().destroy();
        }
        opened.clear();
        for (Object s : subscribers) {
            EventBus.getDefault().unregister(s);
        }
        subscribers.clear();
    }

    /** A new order of the user; one that needs pictures is a manual assessment waiting for them. */
    public static Server.Order order(Server.User user, boolean needsPicture) {
        // Type 2 for orders that need pictures, 1 otherwise; the fields below are what the screens
        // read.
        Server.Order o = Backend.server().addOrder(user, needsPicture ? 2 : 1);
        // The order id goes into the address, so every order's address differs.
        o.fields.put("address", "东城区" + o.id + "号");
        o.fields.put("apply_money", "100");
        o.fields.put("price", "120.00万元");
        o.fields.put("shop_code", "S01");
        o.fields.put("need_picture", needsPicture ? "1" : "0");
        return o;
    }

    /** Puts a picture on the order as the server keeps it. */
    public static void picture(Server.Order o, String name) {
        // LinkedHashMap keeps the keys in the order they are put.
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("url", Backend.server().base() + "/files/" + name);
        p.put("id", name);
        p.put("pic_name", name);
        o.pictures.add(p);
    }

    /** Starts the screen and keeps it to be destroyed after the test. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the screen is laid out
        // when returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Starts the screen for the order, as the app does with the "orderId" extra. */
    public static <T extends Activity> T open(Class<T> type, Server.Order o) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // The id goes as a string extra: order 12 is sent as "12".
        return open(type, intent.putExtra("orderId", String.valueOf(o.id)));
    }

    /** The activity the app started next, or null; the later ones are dropped. */
    public static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity pops only the oldest start; clearing drops the rest, so each call
        // sees only starts made after the previous call.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return intent;
    }

    /** Waits for the app to start an activity, checked to be the screen. */
    public static Intent started(Class<?> screen) {
        // A one-slot array lets the lambda store the intent it popped, since captured locals must
        // be effectively final.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = next()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The screen the app started, opened. */
    public static <T extends Activity> T openStarted(Class<T> type) {
        return open(type, started(type));
    }

    public static String text(View parent, int id) {
        // Throws ClassCastException if the view isn't a TextView, and NullPointerException if the
        // id isn't found under parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /**
     * setText on the TextView also fills an EditText, without any key events.
     */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    public static void waitForToast(String text) {
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Drags a finger down the list (up where toY is above fromY). */
    public static void drag(ListView list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Events 10 ms apart at x = 10: down at fromY, a move halfway, a move to toY, then up;
        // from 100 to 500 the moves land at 300 and 500.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, toY, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** The picture that marks an order step's dot. */
    public static int dot(View step) {
        // The resource id the shadow recorded when the drawable was loaded, so tests compare it
        // with R.drawable ids.
        return shadowOf(((ImageView) step.findViewById(R.id.iv_dot)).getDrawable()).getCreatedFromResId();
    }

    /** Subscribes to the refresh that the config fetched at the app's start posts; open screens reload on it. */
    public static class ConfigWait {
        /**
         * Set by the subscriber method on the main thread and read by waitFor's check, which runs
         * on the same thread.
         */
        boolean arrived;

        /**
         * greenrobot EventBus finds this method by its onEventMainThread name and runs it on the
         * main thread.
         */
        public void onEventMainThread(FragmentRefreshEvent event) {
            arrived = true;
        }
    }

    /** The loan types of the finished events the upload screen posts, from the subscription on. */
    public static class Reports {
        public final List<Integer> loanTypes = new ArrayList<>();

        public void onEventMainThread(UploadPicFinshedEvent event) {
            // Entries keep the order in which the events arrived.
            loanTypes.add(event.getLoanType());
        }
    }

    /** Records the upload screen's reports until the test ends. */
    public static Reports reports() {
        Reports reports = new Reports();
        EventBus.getDefault().register(reports);
        subscribers.add(reports);
        return reports;
    }
}
