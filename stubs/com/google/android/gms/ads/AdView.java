package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view. With no ad service here it shows nothing:
 * a request is reported loaded on the main thread once MobileAds is initialized, else failed.
 */
public final class AdView extends View {
    private AdListener listener = new AdListener() {
    };

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.initialized) listener.onAdLoaded();
            else listener.onAdFailedToLoad(new LoadAdError("MobileAds.initialize() has not been called"));
        });
    }
}
