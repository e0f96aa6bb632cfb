/*
 * Prints one line to standard output for each outcome. The tests search that output for these
 * exact texts.
 */
package ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Logs how the banner request ended.
 */
public class BannerAdListener extends AdListener {

    @Override
    public void onAdLoaded() {
        System.out.println("banner ad loaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        System.out.println("banner ad failed " + error.getMessage());
    }
}
