/*
 * Downloads one URL to a file on a background thread and reports on the main looper. It fires
 * downloading once the output file is open, pushes progress percentages to a ProgressBar and
 * TextView as they change, then calls downloadSuccess with the file or downloadErr on an
 * IOException. The one shared instance holds a volatile stopped flag that downLoadFile resets and
 * stop sets. Setting it ends the read loop, deletes the partial file and suppresses a success
 * callback that is already queued.
 */
package com.solrifen.cslgdx.component.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载文件，进度显示在进度条和文字上，结果在主线程回调
 */
public class FileManager {

    private static FileManager instance;
    /**
     * Written by downLoadFile and stop, read by the worker thread and the main-thread success
     * callback; there is one flag for the whole instance.
     */
    private volatile boolean stopped;

    public interface downloadListener {
        void downloading();

        void downloadSuccess(File file);

        void downloadErr();
    }

    public static synchronized FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    public void downLoadFile(Context context, final String url, final String dir, final String name,
            final ProgressBar bar, final TextView text, final downloadListener listener) {
        // Cleared before the thread starts, so a stop() left over from an earlier download does
        // not cancel this one.
        stopped = false;
        bar.setMax(100);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                File file = new File(dir, name);
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = conn.getInputStream()) {
                        int length = conn.getContentLength();
                        new File(dir).mkdirs();
                        try (OutputStream out = new FileOutputStream(file)) {
                            handler.post(listener::downloading);
                            byte[] buffer = new byte[8192];
                            long count = 0;
                            int shown = -1;
                            for (int n; !stopped && (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                count += n;
                                // An unknown length (-1) keeps the bar at 0. For example, 150,000
                                // of 300,000 bytes gives 50. The long count keeps count * 100 from
                                // overflowing int.
                                final int percent = length > 0 ? (int) (count * 100 / length) : 0;
                                // Posts only when the whole percent changes, so a known length
                                // produces about 101 UI posts instead of one per 8 KiB chunk.
                                if (percent != shown) {
                                    shown = percent;
                                    handler.post(() -> {
                                        bar.setProgress(percent);
                                        text.setText(percent + "%");
                                    });
                                }
                            }
                        }
                    } finally {
                        conn.disconnect();
                    }
                    if (stopped) {
                        file.delete();
                        return;
                    }
                    handler.post(() -> {
                        // Checked again on the main thread because stop() may run after the post
                        // but before it is delivered.
                        if (!stopped) {
                            listener.downloadSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // Reached also when the connection fails before the file was created; deleting
                    // a missing file just returns false.
                    file.delete();
                    handler.post(listener::downloadErr);
                }
            }
        }.start();
    }

    // 取消正在进行的下载
    public void stop() {
        stopped = true;
    }
}
