// Stand-in for PRDownloader: download event listener.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
