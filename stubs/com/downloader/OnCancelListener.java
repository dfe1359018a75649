// Stand-in for PRDownloader's OnCancelListener (com.downloader), which is not served here.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
