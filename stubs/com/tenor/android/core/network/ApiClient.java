// Stand-in for Tenor core: the HTTPS client of Tenor's v1 API (https://api.tenor.com/v1/<endpoint>?key=K&...); requests run on a
// background thread and answer on the main looper.
package com.tenor.android.core.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tenor.android.core.response.BaseError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiClient {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static String apiKey = "";

    public interface Callback {
        void success(JSONObject response);

        void failure(BaseError error);
    }

    public static void init(Context context, ApiService.IBuilder<IApiClient> builder) {
        apiKey = ((ApiService.Builder<IApiClient>) builder).apiKey;
    }

    // params are name/value pairs, e.g. get("search", cb, "q", "cats", "limit", "18").
    public static void get(final String endpoint, final Callback callback, final String... params) {
        EXECUTOR.execute(new Runnable() {
            public void run() {
                JSONObject json = null;
                BaseError error = null;
                try {
                    StringBuilder url = new StringBuilder("https://api.tenor.com/v1/").append(endpoint)
                            .append("?key=").append(URLEncoder.encode(apiKey, "UTF-8"));
                    for (int i = 0; i + 1 < params.length; i += 2) {
                        url.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    int code = connection.getResponseCode();
                    if (code != 200) throw new BaseError("HTTP " + code + " from " + endpoint);
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                    }
                    json = new JSONObject(body.toString("UTF-8"));
                } catch (BaseError e) {
                    error = e;
                } catch (Exception e) {
                    error = new BaseError(e.toString());
                }
                final JSONObject result = json;
                final BaseError failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (failure == null) callback.success(result);
                        else callback.failure(failure);
                    }
                });
            }
        });
    }
}
