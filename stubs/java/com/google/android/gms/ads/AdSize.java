/*
 * Stand-in for the ad service's SDK (no ad service exists here). Only the members the app calls.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
