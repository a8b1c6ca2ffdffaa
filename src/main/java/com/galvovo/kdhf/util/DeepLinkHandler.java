/*
 * Only the scheme changes: buildUpon keeps host, path, query and fragment, and the rewritten
 * string goes out in a SchemEvent together with the given activity.
 */
package com.galvovo.kdhf.util;

import android.app.Activity;
import android.net.Uri;

import com.galvovo.kdhf.module.EventBus.SchemEvent;

import de.greenrobot.event.EventBus;

/**
 * Hands an app-scheme link that a web page opens to the app's own scheme handling, which
 * EventController runs for each SchemEvent: schemekdhf://app.launch/login/onlyshequ arrives there
 * as rrcjapp://app.launch/login/onlyshequ, the form it acts on.
 */
public class DeepLinkHandler {

    public static void dispatchDeepLink(Uri uri, Activity activity) {
        EventBus.getDefault().post(new SchemEvent(activity, uri.buildUpon().scheme("rrcjapp").build().toString()));
    }
}
