/*
 * Central handler for app events. handleMessage either reposts an event's attached UI event on the
 * default EventBus or dispatches by event type to the login, logout, scheme and refresh handlers.
 * Login writes the user's session fields into PrefsHelper, the app config, WebView cookies and
 * ConfigManager's static URL fields, and records the username list. Logout clears the same prefs,
 * config and cookies and restarts MainActivity. Refresh notices go back out on the EventBus as
 * RefreshUIEvent or FragmentRefreshEvent posts.
 */
package com.galvovo.kdhf.module.EventBus;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.MainActivity;
import com.galvovo.kdhf.util.ConfigManager;
import com.galvovo.kdhf.util.PrefsHelper;
import com.galvovo.kdhf.module.home.HomePageFragment;
import com.galvovo.kdhf.module.login.LoginActivity;
import com.galvovo.kdhf.module.login.bean.UserInfoBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EventController {

    private EventController() {

    }

    /**
     * Volatile, so the double-checked locking in getInstance cannot hand another thread a partly
     * built object.
     */
    private volatile static EventController instance = null;

    /**
     * Lazy singleton. Once the instance exists, the unsynchronized null check skips the lock. The
     * second check inside the lock stops two racing threads from each creating one.
     */
    public static EventController getInstance() {
        if (instance == null) {
            synchronized (EventController.class) {
                if (instance == null) {
                    instance = new EventController();
                }
            }
        }
        return instance;
    }

    public void handleMessage(BaseEvent event) {

        // An event that carries a UI event is only forwarded, and none of the type branches below
        // run for it.
        if (event.getUiEvent() == null) {

            if (event instanceof LoginEvent) {
                saveUserInfo(((LoginEvent) event).getBean(), ((LoginEvent) event).getContext());
                // A null bean saves nothing and posts no refresh. A non-null bean leads to
                // RefreshUIEvent(0), posted after saveUserInfo has already posted
                // FragmentRefreshEvent(0).
                if (((LoginEvent) event).getBean() != null) {
                    EventBus.getDefault().post(new RefreshUIEvent(0));
                }
            } else if (event instanceof LogoutEvent) {
                logOut((LogoutEvent) event);
            } else if (event instanceof SchemEvent) {
                schemeEventHandler((SchemEvent) event);
            } else if (event instanceof StopUpLoadContactEvent) {
                callbackRefresh((StopUpLoadContactEvent) event);
            } else if (event instanceof LoginNoRefreshUIEvent) {
                // Same save as for LoginEvent, but no RefreshUIEvent follows.
                saveUserInfo(((LoginNoRefreshUIEvent) event).getBean(), ((LoginNoRefreshUIEvent) event).getApplicationContext());
            } else if (event instanceof StopUpLoadContactEvent) {
                callbackRefresh((StopUpLoadContactEvent) event);
            }

        } else {
            EventBus.getDefault().post(event.getUiEvent());
        }

    }

    /**
     * Also stores the display names under "Uname" and "Rname". The bean must be non-null, which
     * saveUserInfo, its only caller, checks first.
     */
    private void addUserList(UserInfoBean bean, Context context) {
        PrefsHelper.getInstance(context).putString("Uname", bean.getUsername());
        PrefsHelper.getInstance(context).putString("Rname", bean.getRealname());
        List userNames;
        String userList = PrefsHelper.getInstance(context).getString("userList");
        // If no list is stored, or the stored one is empty, a fresh list is started; otherwise the
        // stored JSON text is parsed back into a list.
        if (StringUtils.isEmpty(userList)) {
            userNames = new ArrayList();
        } else {
            userNames = DensityUtils.jsonToList(userList);
        }

        // Keeps the list free of duplicates. With ["a"] stored, username "b" gives ["a","b"],
        // while "a" leaves the list unchanged.
        if (userNames.indexOf(bean.getUsername()) < 0)
            userNames.add(bean.getUsername());
        PrefsHelper.getInstance(context).putString("userList", DensityUtils.listToJson(userNames));

    }

    /**
     * Static, so it can be called without the singleton. It blanks the four login keys that
     * saveUserInfo writes, drops the user from the app config and removes every WebView cookie.
     */
    public static void clearLoginStatus(Context context) {
        PrefsHelper.getInstance(context).putString("sessionid", "");
        PrefsHelper.getInstance(context).putString("uid", "");
        PrefsHelper.getInstance(context).putString("username", "");
        PrefsHelper.getInstance(context).putString("qudaoid", "");
        KDHFApplication.getAppConfig().setUserInfo(null);
        //cookie清除
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Runs both for LogoutEvent and for the logout scheme URL.
     */
    private void logOut(LogoutEvent event) {
        clearLoginStatus(event.getApplicationContext());
        // Drops the home fragment cached in that static field before the app restarts at
        // MainActivity.
        HomePageFragment.instance = null;
        Intent intent = new Intent(event.getApplicationContext(), MainActivity.class);
        // NEW_TASK is needed because the start comes from an application context rather than an
        // activity. CLEAR_TOP finishes any activities above an existing MainActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        event.getApplicationContext().startActivity(intent);
    }

    /**
     * The event's contents are never read; it only triggers RefreshUIEvent(4).
     */
    private void callbackRefresh(StopUpLoadContactEvent event) {
        EventBus.getDefault().post(new RefreshUIEvent(4));
    }

    /**
     * Does nothing at all for a null bean.
     */
    private void saveUserInfo(UserInfoBean bean, Context context) {
        if (bean != null) {
            PrefsHelper.getInstance(context).putString("username", bean.getUsername());
            // String concatenation turns the uid into text, so uid 7 is stored as "7".
            PrefsHelper.getInstance(context).putString("uid", "" + bean.getUid());
            PrefsHelper.getInstance(context).putString("sessionid", bean.getSessionid());
            PrefsHelper.getInstance(context).putString("qudaoid", bean.getShop_code());
            KDHFApplication.getAppConfig().setUserInfo(bean);

            //cookie保存
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            // One setCookie call sets one cookie. Example: sessionid "abc" and uid 7 give the
            // cookies "SESSIONID=abc" and "UID=7".
            String cookieValue = "SESSIONID=" + bean.getSessionid();
            String uidCookie = "UID=" + bean.getUid();
            cookieManager.setCookie(".service-one.example", cookieValue);
            cookieManager.setCookie(".service-one.example", uidCookie);
            cookieManager.setCookie("http://203.0.113.214/", cookieValue);
            cookieManager.setCookie("http://203.0.113.214/", uidCookie);
            // This host gets neither the session cookie nor the uid cookie; its only call passes a
            // domain attribute string.
            cookieManager.setCookie(".service-two.example", "domain=.service-two.example");

            // Pushes the cookies set above from memory to persistent storage.
            CookieSyncManager.getInstance().sync();

            // Four bean fields overwrite ConfigManager's static URL fields, so any code that reads
            // them later sees this login's values.
            ConfigManager.h5BaseUrl = bean.getLqd_money();
            ConfigManager.uploadUrl = bean.getLqd_text();
            ConfigManager.socketUrl = bean.getFzd_money();
            ConfigManager.downloadUrl = bean.getFzd_text();
            addUserList(bean, context);
            // Posted only after every store above has been written, so receivers see the new login
            // state.
            EventBus.getDefault().post(new FragmentRefreshEvent(0));
        }
    }


    /**
     * Acts on just two exact scheme URLs. The first opens LoginActivity from the event's context,
     * and the second logs out as a LogoutEvent would. Any other URL is ignored.
     */
    private void schemeEventHandler(SchemEvent event) {
        String url = event.getUrl();
        if (url.equals("rrcjapp://app.launch/login/onlyshequ")) {
            Intent intent = new Intent(event.getContext(), LoginActivity.class);
            event.getContext().startActivity(intent);
        } else if (url.equals("rrcjapp://app.launch/outlogin/onlyshequ")) {
            logOut(new LogoutEvent(event.getContext()));
        }
    }
}
