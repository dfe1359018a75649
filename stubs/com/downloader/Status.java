// Stand-in for PRDownloader's Status (com.downloader), which is not served here.
package com.downloader;

public enum Status {
    RUNNING, COMPLETED, FAILED, UNKNOWN
}
