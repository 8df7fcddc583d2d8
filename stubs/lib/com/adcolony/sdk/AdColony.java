/*
 * Stand-in for the AdColony ad SDK's entry point: an ad service is not rebuilt here. configure
 * does nothing and every interstitial request is answered "not filled", so no ad is ever shown.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return true;
    }

    public static boolean requestInterstitial(String zoneId, final AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestNotFilled(new AdColonyZone());
            }
        });
        return true;
    }
}
