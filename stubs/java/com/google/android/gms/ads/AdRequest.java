/*
 * Stand-in for the ad service's SDK (no ad service exists here). Only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The answer of every load here: no ad was filled. */
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Tells the listener, later on the main looper, that no ad was filled. */
    static void answerNoFill(final AdLoader loader) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = loader.getAdListener();
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    interface AdLoader {
        AdListener getAdListener();
    }
}
