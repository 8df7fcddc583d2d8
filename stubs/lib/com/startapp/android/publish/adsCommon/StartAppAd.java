/*
 * Stand-in for the StartApp ad SDK's StartAppAd: there is no splash ad to turn off, so
 * disableSplash does nothing.
 */
package com.startapp.android.publish.adsCommon;

public class StartAppAd {

    public static void disableSplash() {
    }
}
