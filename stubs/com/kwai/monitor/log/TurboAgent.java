/*
 * Stand-in for the KuaiShou ad SDK's TurboAgent, an ad-attribution service that is not rebuilt
 * here: each call is only logged, with its values, under the tag "TurboAgent".
 */
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.i(TAG, "init appId=" + config.appId + " appName=" + config.appName + " appChannel="
                + config.appChannel + " enableDebug=" + config.enableDebug + " context=" + config.context);
    }

    public static void onAppActive() {
        Log.i(TAG, "onAppActive");
    }

    public static void onPageResume(Activity activity) {
        Log.i(TAG, "onPageResume " + activity);
    }

    public static void onPagePause(Activity activity) {
        Log.i(TAG, "onPagePause " + activity);
    }

    public static void onRegister() {
        Log.i(TAG, "onRegister");
    }

    public static void onPay(float price) {
        Log.i(TAG, "onPay " + price);
    }
}
