// Stand-in for Fast Android Networking: a download of url to dirPath/fileName. It runs on a background thread
// (a thread of its own for IMMEDIATE, a shared queue otherwise); progress and the result arrive on the main looper.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANRequest {
    private static final ExecutorService QUEUE = Executors.newFixedThreadPool(3);
    private final String url, dirPath, fileName;
    private final Priority priority;
    private DownloadProgressListener progressListener;

    ANRequest(DownloadBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        priority = builder.priority;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void startDownload(final DownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Runnable task = new Runnable() {
            public void run() {
                File file = new File(dirPath, fileName);
                File part = new File(dirPath, fileName + ".part");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    int code = connection.getResponseCode();
                    if (code >= 400) throw new ANError("HTTP " + code + " for " + url);
                    final long total = connection.getContentLengthLong();
                    file.getParentFile().mkdirs();
                    long done = 0, lastPost = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final long current = done;
                            long now = System.currentTimeMillis();
                            if (progressListener == null || (now - lastPost < 100 && done != total)) continue;
                            lastPost = now;
                            main.post(new Runnable() {
                                public void run() {
                                    progressListener.onProgress(current, total);
                                }
                            });
                        }
                    }
                    if (!part.renameTo(file)) throw new ANError("Cannot write " + file);
                    main.post(new Runnable() {
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (final Exception e) {
                    part.delete();
                    main.post(new Runnable() {
                        public void run() {
                            listener.onError(e instanceof ANError ? (ANError) e : new ANError(e.toString()));
                        }
                    });
                }
            }
        };
        if (priority == Priority.IMMEDIATE) new Thread(task, "download").start();
        else QUEUE.execute(task);
    }

    public static class DownloadBuilder {
        final String url, dirPath, fileName;
        Priority priority = Priority.MEDIUM;
        Object tag;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /**
         * The tag is only stored in this stub; in Fast Android Networking it lets
         * AndroidNetworking.cancel(tag) stop the request.
         */
        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
