/* Stand-in for the AppLovin ad SDK, which no registry serves in this version: ad services are not rebuilt. */
package com.applovin.sdk;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdService;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Holds the ad server's side: an inventory per kind of ad, empty to start, so every request
 * answers no fill. A caller such as a test adds ads; each request takes the next one.
 */
public class AppLovinSdk {
    /** The error code of a request that finds no ad. */
    public static final int NO_FILL = 204;
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public final Queue<AppLovinAd> banners = new ArrayDeque<>();
    public final Queue<AppLovinAd> interstitials = new ArrayDeque<>();
    public final Queue<AppLovinNativeAd> nativeAds = new ArrayDeque<>();
    private final AppLovinNativeAdService nativeAdService = new AppLovinNativeAdService(nativeAds);

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinNativeAdService getNativeAdService() {
        return nativeAdService;
    }
}
