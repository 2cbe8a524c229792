// Stand-in for Tenor core: configuration of the Tenor API client (its key).
package com.tenor.android.core.network;

import android.content.Context;

public class ApiService<T> {
    public interface IBuilder<T> {
        IBuilder<T> apiKey(String apiKey);
    }

    public static class Builder<T> implements IBuilder<T> {
        String apiKey;

        public Builder(Context context, Class<T> type) {
        }

        public IBuilder<T> apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }
    }
}
