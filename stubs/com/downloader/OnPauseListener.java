// Stand-in for PRDownloader: download event listener.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
