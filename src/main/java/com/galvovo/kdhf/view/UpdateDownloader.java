/*
 * download picks the file under DialogUtils.getExternalStoragePath(), runs save on a new thread
 * and returns to finish through runOnUiThread, which calls the listener and, on success, opens the
 * package with an ACTION_VIEW intent. setListener has to come before the download ends, since
 * finish calls listener directly.
 */
package com.galvovo.kdhf.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galvovo.dialog.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an update package to shared storage on a background thread, reports the outcome to the
 * listener on the main thread, then hands the package to the installer.
 */
public class UpdateDownloader {
    private final Activity activity;
    private DownloadListener listener;

    public interface DownloadListener {
        void onFailure();

        void onSuccess();
    }

    public UpdateDownloader(Activity activity) {
        this.activity = activity;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void download(final String url, String fileName) {
        // A file of the same name is overwritten, since FileOutputStream truncates it.
        final File file = new File(DialogUtils.getExternalStoragePath(), fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean saved = save(url, file);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish(saved, file);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the UI thread; on failure it reports and stops, so the installer opens only after
     * onSuccess.
     */
    private void finish(boolean saved, File file) {
        if (!saved) {
            listener.onFailure();
            return;
        }
        listener.onSuccess();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This MIME type lets the system route the file to the package installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    private static boolean save(String url, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any final status other than 200 fails without creating or touching the file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            // Removes a partial file so no broken package stays behind.
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                // Runs on every path, the non-200 return included.
                connection.disconnect();
            }
        }
    }
}
