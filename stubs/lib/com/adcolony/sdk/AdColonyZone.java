/*
 * Stand-in for the AdColony SDK's zone, handed to onRequestNotFilled.
 */
package com.adcolony.sdk;

public class AdColonyZone {

    AdColonyZone() {
    }
}
