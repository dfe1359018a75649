// Stand-in for videocache's HttpProxyCacheServer (com.danikula.videocache), which is not served
// here. The app only builds it with a cache folder (AppController), so it keeps that folder.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheDirectory;

    private HttpProxyCacheServer(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    public static final class Builder {
        private File cacheDirectory;

        public Builder(Context context) {
            cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheDirectory = file;
            return this;
        }

        public HttpProxyCacheServer build() {
            cacheDirectory.mkdirs();
            return new HttpProxyCacheServer(cacheDirectory);
        }
    }
}
