/*
 * Declares a download contract: start or download a Uri with a buffer size, change the buffer
 * size, or cancel, with DownloadListener receiving start, progress, cache hit or miss with an id
 * and File, success, failure and finish.
 */
package download.cache;

import android.net.Uri;

import java.io.File;

public interface DownloadController {

    void startDownload(Uri uri);

    void download(int bufferSize, Uri uri, DownloadListener listener);

    void setBufferSize(int size);

    void cancel();

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onCacheHit(int id, File file);

        void onCacheMiss(int id, File file);

        void onSuccess(File file);

        void onFail(Exception e);

        void onFinish();
    }
}
