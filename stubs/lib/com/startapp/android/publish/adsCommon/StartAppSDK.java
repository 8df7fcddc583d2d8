/*
 * Stand-in for the StartApp ad SDK's entry point: an ad service is not rebuilt here. init only
 * accepts the app id and loads nothing, so no ad is ever shown.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
