// Stand-in for the ImagePreview library (cc.shinichi.library), written from this app's calls: the
// shared OkHttpClient that the app's Glide module fetches images with.
package cc.shinichi.library.glide.sunfusheng.progress;

import okhttp3.OkHttpClient;

public class ProgressManager {

    private static OkHttpClient okHttpClient;

    private ProgressManager() {
    }

    /**
     * A plain client, without the library's progress interceptor.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }
}
