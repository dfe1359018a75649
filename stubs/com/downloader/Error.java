// Stand-in for PRDownloader's Error (com.downloader), which is not served here: why a download
// failed (a server status or a connection fault).
package com.downloader;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error: " + message;
    }
}
