package com.galvovo.kdhf.module.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.module.EventBus.FragmentRefreshEvent;
import com.galvovo.kdhf.module.EventBus.UploadPicFinshedEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import stubserver.Server;

/**
 * Base of the order and upload screens' tests: the server stand-in, the config that the app fetches
 * at start awaited before each test, the screens opened closed after it; orders on the server.
 */
public abstract class OrderScreens {
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private static final List<Object> subscribers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        Backend.server();
    }

    @Before
    public void awaitConfig() {
        ConfigWait wait = new ConfigWait();
        EventBus.getDefault().register(wait);
        Backend.waitFor(() -> wait.arrived);
        EventBus.getDefault().unregister(wait);
    }

    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) {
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
        Server.Order o = Backend.server().addOrder(user, needsPicture ? 2 : 1);
        o.fields.put("address", "东城区" + o.id + "号");
        o.fields.put("apply_money", "100");
        o.fields.put("price", "120.00万元");
        o.fields.put("shop_code", "S01");
        o.fields.put("need_picture", needsPicture ? "1" : "0");
        return o;
    }

    /** Puts a picture on the order as the server keeps it. */
    public static void picture(Server.Order o, String name) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("url", Backend.server().base() + "/files/" + name);
        p.put("id", name);
        p.put("pic_name", name);
        o.pictures.add(p);
    }

    /** Starts the screen and keeps it to be destroyed after the test. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Starts the screen for the order, as the app does with the "orderId" extra. */
    public static <T extends Activity> T open(Class<T> type, Server.Order o) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        return open(type, intent.putExtra("orderId", String.valueOf(o.id)));
    }

    /** The activity the app started last, opened. */
    public static <T extends Activity> T openStarted(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next);
        }
        return open(type, next);
    }

    /** Starts the server stand-in again, after down was stopped, with its users, sessions and orders. */
    public static void restart(Server down) {
        Server up = Backend.server();
        up.users.putAll(down.users);
        up.sessions.putAll(down.sessions);
        up.orders.addAll(down.orders);
    }

    /** Subscribes to the refresh that the config fetched at the app's start posts; open screens reload on it. */
    public static class ConfigWait {
        boolean arrived;

        public void onEventMainThread(FragmentRefreshEvent event) {
            arrived = true;
        }
    }

    /** The loan types of the finished events the upload screen posts, from the subscription on. */
    public static class Reports {
        public final List<Integer> loanTypes = new ArrayList<>();

        public void onEventMainThread(UploadPicFinshedEvent event) {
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

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
