/*
 * onChange runs on the looper of the given handler, the same handler that gets message 10, and
 * each change checks only the body of the newest inbox message.
 */
package com.galvovo.kdhf.util;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.galvovo.kdhf.KDHFApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store. When the newest received message holds a 6-digit code, the code goes to
 * smsCode and message 10 to the handler, which fills it into the code field.
 */
public class SmsObserver extends ContentObserver {
    public String smsCode;
    private final Handler handler;

    public SmsObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor = KDHFApplication.instance.getContentResolver().query(
                Uri.parse("content://sms/inbox"), new String[]{"body"}, null, null, "date desc");
        // A null cursor means nothing can be read, so the change is ignored.
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                // The lookarounds demand exactly six digits not part of a longer run: 'code
                // 123456.' yields 123456, while 1234567 yields no match.
                Matcher matcher = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(cursor.getString(0));
                if (matcher.find()) {
                    smsCode = matcher.group();
                    handler.sendEmptyMessage(10);
                }
            }
        } finally {
            cursor.close();
        }
    }
}
