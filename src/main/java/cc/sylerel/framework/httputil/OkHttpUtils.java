package cc.sylerel.framework.httputil;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient that the SDK's requests share; MainApp builds it at start.
 */
public class OkHttpUtils {
    private static OkHttpClient okHttpClient;

    public static void initClient(OkHttpClient client) {
        okHttpClient = client;
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
