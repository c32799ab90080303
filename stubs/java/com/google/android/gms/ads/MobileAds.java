/*
 * Stand-in for the ad service's SDK (no ad service exists here). Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
