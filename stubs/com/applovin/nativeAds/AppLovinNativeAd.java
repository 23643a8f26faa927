/* Stand-in for the AppLovin ad SDK, which no registry serves in this version: ad services are not rebuilt. */
package com.applovin.nativeAds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.applovin.sdk.AppLovinPostbackListener;

public class AppLovinNativeAd {
    private final String title;
    private final String captionText;
    private final String descriptionText;
    private final String ctaText;
    private final String iconUrl;
    private final String imageUrl;
    private final String clickUrl;
    private final String impressionUrl;
    private int impressionsTracked;

    public AppLovinNativeAd(String title, String captionText, String descriptionText, String ctaText,
                            String iconUrl, String imageUrl, String clickUrl, String impressionUrl) {
        this.title = title;
        this.captionText = captionText;
        this.descriptionText = descriptionText;
        this.ctaText = ctaText;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
        this.impressionUrl = impressionUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCaptionText() {
        return captionText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImpressionsTracked() {
        return impressionsTracked;
    }

    /** Opens the ad's click URL with whichever app views it. */
    public void launchClickTarget(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
    }

    /** Counts one impression and reports the impression URL as posted back. */
    public void trackImpression(AppLovinPostbackListener listener) {
        impressionsTracked++;
        listener.onPostbackSuccess(impressionUrl);
    }
}
