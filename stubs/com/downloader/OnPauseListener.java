// Stand-in for PRDownloader's OnPauseListener (com.downloader), which is not served here.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
