// Stand-in for PRDownloader's OnDownloadListener (com.downloader), which is not served here.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
