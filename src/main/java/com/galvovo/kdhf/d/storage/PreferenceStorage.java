/*
 * Opens a private SharedPreferences file, named "session" unless the caller gives another name,
 * and keeps it in the protected prefs field for subclasses.
 */
package com.galvovo.kdhf.d.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStorage extends BaseStorage {
	protected SharedPreferences prefs;
    public PreferenceStorage(Context ctx) {
        this(ctx, "session");
    }
    
    public PreferenceStorage(Context ctx, String name) {
        prefs = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
