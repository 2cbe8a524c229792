// Stand-in for PRDownloader: why a download failed.
package com.downloader;

/**
 * Only a message here; PRDownloader's Error also flags server or connection failures.
 */
public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    public String toString() {
        return "Error{" + message + "}";
    }
}
