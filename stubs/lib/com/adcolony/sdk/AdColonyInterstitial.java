/*
 * Stand-in for the AdColony SDK's loaded interstitial. The stand-in SDK never fills a request, so
 * none is made; an ad would count as expired and show nothing.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {

    AdColonyInterstitial() {
    }

    public boolean isExpired() {
        return true;
    }

    public boolean show() {
        return false;
    }
}
