// Stand-in for Tenor core: a failed API call.
package com.tenor.android.core.response;

public class BaseError extends RuntimeException {
    public BaseError(String message) {
        super(message);
    }
}
