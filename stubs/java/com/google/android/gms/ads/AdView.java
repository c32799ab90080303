/*
 * Stand-in for the ad service's SDK (no ad service exists here). Only the members the app calls.
 * An empty banner frame: no banner is ever filled, so it wraps no content and takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout implements AdRequest.AdLoader {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.answerNoFill(this);
    }
}
