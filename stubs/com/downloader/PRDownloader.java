// Stand-in for PRDownloader (com.downloader), which is not served here: downloads a URL over HTTP
// into a folder, on a worker thread, with its callbacks on the main thread.
package com.downloader;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PRDownloader {
    static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    static final Map<Integer, Status> statuses = new ConcurrentHashMap<>();

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }

    public static Status getStatus(int downloadId) {
        Status status = statuses.get(downloadId);
        return status == null ? Status.UNKNOWN : status;
    }
}
