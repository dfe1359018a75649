// Stand-in for PRDownloader's download request (com.downloader), which is not served here. The
// file is written as "<name>.temp" and renamed when complete, so a file under its own name is
// always whole; with the config's database enabled an interrupted download resumes (HTTP Range).
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String url;
    private final File file;
    private final int downloadId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    /**
     * Only URL, folder and file name are taken. PRDownloader's request builder also accepts
     * headers, a tag and per-request read and connect timeouts, which this stub does not offer.
     */
    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
        this.downloadId = (url + File.separator + file.getPath()).hashCode();
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    // Pausing and cancelling are not offered, so these listeners are kept but never called.
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download, unless the same one is running already, and returns its id. */
    public int start(OnDownloadListener listener) {
        if (PRDownloader.statuses.put(downloadId, Status.RUNNING) == Status.RUNNING) {
            return downloadId;
        }
        boolean resume = PRDownloader.config.databaseEnabled;
        EXECUTOR.execute(() -> {
            try {
                download(resume);
                PRDownloader.statuses.put(downloadId, Status.COMPLETED);
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException e) {
                PRDownloader.statuses.put(downloadId, Status.FAILED);
                mainHandler.post(() -> listener.onError(new Error(String.valueOf(e))));
            }
        });
        return downloadId;
    }

    private void download(boolean resume) throws IOException {
        File temp = new File(file.getPath() + ".temp");
        long done = resume && temp.exists() ? temp.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are fixed at 20 seconds here. PRDownloader instead uses the timeouts set on the
        // request or in its config.
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        if (done > 0) {
            connection.setRequestProperty("Range", "bytes=" + done + "-");
        }
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            long length = connection.getContentLengthLong();
            long total = length < 0 ? 0 : done + length;
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            if (onStartOrResumeListener != null) {
                mainHandler.post(onStartOrResumeListener::onStartOrResume);
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, done > 0)) {
                byte[] buffer = new byte[16384];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (onProgressListener != null && total > 0) {
                        Progress progress = new Progress(done, total);
                        mainHandler.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            if (!temp.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
        } catch (IOException e) {
            if (!resume) {
                temp.delete();
            }
            throw e;
        } finally {
            connection.disconnect();
        }
    }

    public static class Builder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, dirPath, fileName);
        }
    }
}
