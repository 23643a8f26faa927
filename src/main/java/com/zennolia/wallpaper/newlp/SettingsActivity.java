/*
 * Builds the settings screen with its own banner, one native ad and an interstitial, and three
 * buttons: a store link, a developer credit toast and a web link. The ad flow is the same as on
 * the main screen: onCreate shows a cancelable progress dialog and requests the interstitial at
 * once. Either interstitial load callback closes the dialog, and a failed load hands off to the
 * io.display Controller. The static flags belong to this class alone and are kept apart from
 * MainActivity's fields of the same names. They are updated by focus changes, onStop and
 * onRestart, and adDisplayed consults them.
 */
package com.zennolia.wallpaper.newlp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;
import com.squareup.picasso.Picasso;

import io.display.sdk.Controller;

import java.util.List;

/**
 * The activity listens to its own interstitial for load, display, click and video events; the
 * banner gets a separate anonymous listener.
 */
public class SettingsActivity extends AppCompatActivity implements  View.OnClickListener, AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener {

    /**
     * One ad is requested because the load callback only reads index 0.
     */
    private static final int NUM_ADS_TO_LOAD = 1;
    private AppLovinInterstitialAdDialog applovininterstitialAds;
    /**
     * Static, so shared by every SettingsActivity instance; onStop sets it via
     * applicationdidenterbackground, and onCreate, onRestart and adDisplayed clear it.
     */
    public static boolean isAppWentToBg = false;
    /**
     * Set from onWindowFocusChanged and checked by onStop to decide whether to set the background
     * mark.
     */
    public static boolean isWindowFocused = false;
    public static boolean isMenuOpened = false;
    public  static  boolean isBackPressed = false;
    /**
     * Shown in onCreate and dismissed by the interstitial callbacks or onPause.
     */
    public ProgressDialog pd;

    /**
     * Read by the click handlers when clicked, so a later load replaces the ad they launch.
     */
    private AppLovinNativeAd nativeAd;
    private LinearLayout nativeadViews;
    private LinearLayout nativeAdContainer;
    private AppLovinAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Clears any background mark left by an earlier instance before the new interstitial can
        // be displayed and checked in adDisplayed.
        applicationWillEnterForeground();

        // Listeners are attached here, ahead of show() below, so no load result is missed.
        applovininterstitialAds = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        applovininterstitialAds.setAdLoadListener(this);
        applovininterstitialAds.setAdDisplayListener(this);
        applovininterstitialAds.setAdClickListener(this);
        applovininterstitialAds.setAdVideoPlaybackListener(this);


        /*Banner Ads*/
        adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        LinearLayout linlayoutsetting = findViewById(R.id.linlayoutsetting);
        // Inserted at index 0 so the banner sits before the layout's existing children of
        // linlayoutsetting.
        linlayoutsetting.addView(adView,0);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                Toast.makeText(getApplicationContext(), "banner load", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Toast.makeText(getApplicationContext(), "banner unavailable ", Toast.LENGTH_SHORT).show();
            }
        });
        // Starts the banner request; success or failure only produces a toast.
        adView.loadNextAd();

        /*Native Ads*/
        loadNativeAds(NUM_ADS_TO_LOAD);

        /*Loading Ads*/
        pd = new ProgressDialog(this);
        pd.setTitle("Loading Interstitial ADS");
        pd.setMessage("Please wait for Ads to load in background");                       // Show progress dialog
        // Cancelable, so Back closes the dialog even if no interstitial callback arrives.
        pd.setCancelable(true);
        pd.show();

        // The Controller needs this initialisation for the showAd fallback in failedToReceiveAd.
        Controller.getInstance().init(this, getResources().getString(R.string.displayio_app_id));
        // Shows the interstitial immediately after the dialog appears; adReceived or
        // failedToReceiveAd will close the dialog.
        applovininterstitialAds.show();



        Button buttonGetMoreLwp = findViewById(R.id.buttonGetMoreLwp);
        buttonGetMoreLwp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getMoreLwp();
            }
        });

        Button buttonDevBy = findViewById(R.id.buttonDevBy);
        buttonDevBy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getDevBy();
            }
        });
        Button buttonVisitWeb = findViewById(R.id.buttonVisitWeb);
        buttonVisitWeb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getVisitWeb();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner before the activity's own teardown.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {


    }


    private void getMoreLwp(){
        // Opens the store link from resources in whatever app handles ACTION_VIEW for that URI.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.get_morelwp_link_store)));
        startActivity(intent);
    }

    private void  getDevBy(){
        // Only shows the credit text from resources as a long toast; nothing else happens.
        Toast.makeText(this,getString(R.string.get_dev_by),Toast.LENGTH_LONG).show();
    }

    private void getVisitWeb(){
        // Opens the web address from resources through ACTION_VIEW, normally in a browser.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.get_visit_web)));
        startActivity(intent);
    }

    /*Applovin & Display IO*/
    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // On a loaded interstitial, shows a toast and closes the progress dialog.
        Toast.makeText(getApplicationContext(), "Applovin Interstitial ADS are available", Toast.LENGTH_SHORT).show();
        pd.dismiss();
    }

    @Override
    public void failedToReceiveAd(int i) {
        // With no interstitial, the Controller shows an ad for the placement id from resources,
        // then the dialog is closed the same way.
        Controller.getInstance().showAd(this, getResources().getString(R.string.displayio_ads_id));
        pd.dismiss();
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        // An ad that appears after onStop marked the activity as in the background is closed at
        // once, and the mark is cleared so it only applies once.
        if (isAppWentToBg) {
            isAppWentToBg = false;
            applovininterstitialAds.dismiss();
        }
    }

    /**
     * This callback and the three after it exist to satisfy the listener interfaces and do
     * nothing.
     */
    @Override
    public void adHidden(AppLovinAd appLovinAd) {

    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {

    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {

    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {

    }

    /*Native Ads*/
    public void loadNativeAds(int numAdsToLoad)
    {
        AppLovinSdk sdk = AppLovinSdk.getInstance(getApplicationContext());
        // Asynchronous load: success builds the ad row on the UI thread, while failure leaves the
        // container untouched.
        sdk.getNativeAdService().loadNativeAds(numAdsToLoad, new AppLovinNativeAdLoadListener()
        {
            @Override
            public void onNativeAdsLoaded(final List nativeAds)
            {
                // This method is invoked on a background thread, so the UI work runs on the main thread.
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {

                        Toast.makeText(getApplicationContext(), "nativeads load", Toast.LENGTH_SHORT).show();
                        // Reads index 0 without a size check, so the list must hold at least one
                        // ad or this line throws.
                        nativeAd = (AppLovinNativeAd) nativeAds.get(0);
                        nativeAdContainer = findViewById(R.id.native_ad_container);
                        LayoutInflater inflater = LayoutInflater.from(SettingsActivity.this);
                        // Inflated against the container for its layout params but not attached,
                        // so the addView below adds it once; every successful load appends a new
                        // row.
                        nativeadViews = (LinearLayout)inflater.inflate(R.layout.native_ad_layout,nativeAdContainer,false);
                        nativeAdContainer.addView(nativeadViews);

                        ImageView nativeAdIcon = nativeadViews.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = nativeadViews.findViewById(R.id.native_ad_title);
                        ImageView nativeAdMedias = nativeadViews.findViewById(R.id.native_ad_media_applovin);
                        TextView nativeAdSocialContext = nativeadViews.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = nativeadViews.findViewById(R.id.native_ad_body);
                        Button nativeAdCallToAction = nativeadViews.findViewById(R.id.native_ad_call_to_action);

                        nativeAdTitle.setText(nativeAd.getTitle());
                        nativeAdSocialContext.setText(nativeAd.getCaptionText());
                        nativeAdBody.setText(nativeAd.getDescriptionText());
                        nativeAdCallToAction.setText(nativeAd.getCtaText());

                        // Picasso downloads the icon and main image asynchronously into their
                        // ImageViews.
                        Picasso.with(getApplicationContext()).load(nativeAd.getIconUrl()).into(nativeAdIcon);
                        Picasso.with(getApplicationContext()).load(nativeAd.getImageUrl()).into(nativeAdMedias);

                        // The button, media image and title share one action: launching the ad's
                        // click target with the activity context taken from the content view.
                        nativeAdCallToAction.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                if (null != nativeAd)
                                {
                                    nativeAd.launchClickTarget(SettingsActivity.this.findViewById(android.R.id.content).getContext());
                                }
                            }
                        });

                        nativeAdMedias.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                if (null != nativeAd)
                                {
                                    nativeAd.launchClickTarget(SettingsActivity.this.findViewById(android.R.id.content).getContext());
                                }
                            }
                        });

                        nativeAdTitle.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                if (null != nativeAd)
                                {
                                    nativeAd.launchClickTarget(SettingsActivity.this.findViewById(android.R.id.content).getContext());
                                }
                            }
                        });

                        // Reports the impression after the row is filled in.
                        trackImpression(nativeAd);

                    }
                });
            }

            @Override
            public void onNativeAdsFailedToLoad(int errorCode)
            {
            }
        });
    }

    private void trackImpression(AppLovinNativeAd ad)
    {
        // Both postback handlers hop to the UI thread with empty runnables, so the report's
        // outcome changes nothing on screen.
        ad.trackImpression(new AppLovinPostbackListener()
        {
            @Override
            public void onPostbackSuccess(final String url)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // You can choose to log or display a message here for debugging process.
                    }
                });
            }

            @Override
            public void onPostbackFailure(final String url, final int errorCode)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // You can choose to log or display a message here for debugging process.
                    }
                });
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back clears the mark that the last onStop may have set.
        applicationWillEnterForeground();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sets the background mark only when focus was already lost; for example, after Home,
        // isWindowFocused is false, so the mark is set here and cleared again in onRestart.
        applicationdidenterbackground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the loading dialog whenever the activity is paused.
        pd.dismiss();
    }

    /**
     * Clears the background mark; run from onCreate and onRestart.
     */
    private void applicationWillEnterForeground() {
        if (isAppWentToBg) {
            // One time code to run in app comes to forground
            isAppWentToBg = false;

        }
    }

    public void applicationdidenterbackground() {

        // If the window still had focus when stopped, the mark stays unset.
        if (!isWindowFocused) {
            isAppWentToBg = true;

        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        isWindowFocused = hasFocus;

        // When isBackPressed is set and focus is lost, the back press is consumed and focus is
        // recorded as kept, so the next onStop leaves the mark unset.
        if(isBackPressed && !hasFocus) {
            isBackPressed = false;
            isWindowFocused = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }

}
