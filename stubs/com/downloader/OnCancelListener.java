// Stand-in for PRDownloader: download event listener.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
