// Stand-in for Fast Android Networking: file downloads over HttpURLConnection.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    /**
     * Empty in this stub; Fast Android Networking sets up its shared client and request queue
     * here.
     */
    public static void initialize(Context context) {
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
