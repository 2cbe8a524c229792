/*
 * Decides whether the Apache HTTP client should re-run a failed request. It retries while the
 * execution count is within maxRetries and pauses retryIntervalMs before each retry. It gives up
 * on exceptions in the non-retriable set unless they also match the retriable set. Classes are
 * matched with isInstance, so subclasses count, and both sets are static and shared by every
 * instance.
 */
package app.net.retry;

import android.os.SystemClock;

import cz.msebera.android.httpclient.NoHttpResponseException;
import cz.msebera.android.httpclient.client.HttpRequestRetryHandler;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.protocol.ExecutionContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

public class RetryHandler implements HttpRequestRetryHandler {
    public static final HashSet<Class<?>> retriableExceptions = new HashSet<>();
    public static final HashSet<Class<?>> nonRetriableExceptions = new HashSet<>();
    static {
        retriableExceptions.add(NoHttpResponseException.class);
        retriableExceptions.add(UnknownHostException.class);
        retriableExceptions.add(SocketException.class);

        nonRetriableExceptions.add(InterruptedIOException.class);
        nonRetriableExceptions.add(SSLException.class);
    }

    public final int maxRetries;
    public final int retryIntervalMs;

    public RetryHandler(final int maxRetries, final int retryIntervalMs) {
        this.maxRetries = maxRetries;
        this.retryIntervalMs = retryIntervalMs;
    }

    public boolean matchesAnyClass(final HashSet<Class<?>> set, final Throwable exception) {
        for (Class<?> classObj : set) {
            if ((classObj).isInstance(exception)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean retryRequest(final IOException exception, final int executionCount, final HttpContext context) {

        final Boolean attribute = (Boolean) context.getAttribute(ExecutionContext.HTTP_REQ_SENT);
        final boolean nullSafeAttribute = (null != attribute) ? attribute : false;

        // Retry while under the limit, unless the exception is known to be non-retriable
        boolean shouldBeRetried = (executionCount <= maxRetries)
                && (matchesAnyClass(retriableExceptions, exception) ||
                !matchesAnyClass(nonRetriableExceptions, exception));

        // For example, with maxRetries 3, an UnknownHostException retries on execution 3 but not
        // on execution 4. An SSLException never retries. An exception in neither set, such as a
        // plain IOException, retries while under the limit.
        if (shouldBeRetried) {
            final HttpUriRequest request = (HttpUriRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
            // Without the request in the context there is nothing to re-send, so it returns false
            // without sleeping.
            if (null == request) {
                return false;
            }
        }

        if (shouldBeRetried) {
            // This blocks the calling thread for the full interval before the client re-executes.
            SystemClock.sleep(retryIntervalMs);
        } else {
            exception.printStackTrace();
        }

        return shouldBeRetried;
    }
}
