// Stand-in for PRDownloader: one download, run on a background thread into a ".temp" file that is renamed
// when complete; listeners are called on the main looper.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final DownloadRequestBuilder spec;
    private OnStartOrResumeListener onStartOrResume;
    private OnPauseListener onPause;
    private OnCancelListener onCancel;
    private OnProgressListener onProgress;
    private volatile boolean cancelled;

    DownloadRequest(DownloadRequestBuilder spec) {
        this.spec = spec;
    }

    public static void cancelAll() {
        for (DownloadRequest request : RUNNING.values()) request.cancelled = true;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResume = listener;
        return this;
    }

    /**
     * Stored but never called in this stub, which cannot pause; PRDownloader calls it after
     * PRDownloader.pause(id).
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPause = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancel = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgress = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        // Ids here come from a counter, so every call gets a new one; PRDownloader derives the id
        // from the url, dirPath and fileName, so the same download keeps the same id.
        final int id = NEXT_ID.getAndIncrement();
        RUNNING.put(id, this);
        new Thread(new Runnable() {
            public void run() {
                File file = new File(spec.dirPath, spec.fileName);
                File temp = new File(spec.dirPath, spec.fileName + ".temp");
                try {
                    post(new Runnable() {
                        public void run() {
                            if (onStartOrResume != null) onStartOrResume.onStartOrResume();
                        }
                    });
                    HttpURLConnection connection = (HttpURLConnection) new URL(spec.url).openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    int code = connection.getResponseCode();
                    if (code >= 400) throw new Exception("HTTP " + code + " for " + spec.url);
                    final long total = connection.getContentLengthLong();
                    file.getParentFile().mkdirs();
                    long done = 0, lastPost = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            long now = System.currentTimeMillis();
                            if (onProgress == null || (now - lastPost < 100 && done != total)) continue;
                            lastPost = now;
                            final Progress progress = new Progress(done, total);
                            post(new Runnable() {
                                public void run() {
                                    onProgress.onProgress(progress);
                                }
                            });
                        }
                    }
                    if (cancelled) {
                        temp.delete();
                        post(new Runnable() {
                            public void run() {
                                if (onCancel != null) onCancel.onCancel();
                            }
                        });
                        return;
                    }
                    if (!temp.renameTo(file)) throw new Exception("Cannot write " + file);
                    post(new Runnable() {
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (final Exception e) {
                    temp.delete();
                    post(new Runnable() {
                        public void run() {
                            listener.onError(new Error(e.toString()));
                        }
                    });
                } finally {
                    RUNNING.remove(id);
                }
            }
        }, "download-" + id).start();
        return id;
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }
}
