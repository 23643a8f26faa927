/* Stand-in for the AppLovin ad SDK, which no registry serves in this version: ad services are not rebuilt. */
package com.applovin.nativeAds;

import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class AppLovinNativeAdService {
    private final Queue<AppLovinNativeAd> inventory;

    public AppLovinNativeAdService(Queue<AppLovinNativeAd> inventory) {
        this.inventory = inventory;
    }

    /** Hands up to numAdsToLoad ads from the inventory to the listener, or no fill when it is empty. */
    public void loadNativeAds(int numAdsToLoad, AppLovinNativeAdLoadListener listener) {
        List<AppLovinNativeAd> ads = new ArrayList<>();
        while (ads.size() < numAdsToLoad && !inventory.isEmpty()) {
            ads.add(inventory.poll());
        }
        if (ads.isEmpty()) {
            listener.onNativeAdsFailedToLoad(AppLovinSdk.NO_FILL);
        } else {
            listener.onNativeAdsLoaded(ads);
        }
    }
}
