// Stand-in for Fast Android Networking: a failed request.
package com.androidnetworking.error;

/**
 * Only a message here; the library's ANError also carries an error code and body.
 */
public class ANError extends Exception {
    public ANError(String message) {
        super(message);
    }
}
