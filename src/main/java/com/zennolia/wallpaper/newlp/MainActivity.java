/*
 * Shows the main screen with a banner, one native ad and an interstitial, and wires four buttons:
 * the system live wallpaper picker, a preview of CustomWallpaper, a share sheet and
 * SettingsActivity. onCreate starts every ad load, shows a cancelable progress dialog and asks the
 * interstitial to show at once. The interstitial load callbacks close that dialog, and a failed
 * load falls back to the io.display Controller. The static flags isWindowFocused, isBackPressed
 * and isAppWentToBg are updated from focus changes, onStop and onRestart. adDisplayed reads
 * isAppWentToBg to close an interstitial that appears while the activity is marked as in the
 * background.
 */
package com.zennolia.wallpaper.newlp;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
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
 * The activity is the interstitial's load, display, click and video listener, so adReceived,
 * failedToReceiveAd and adDisplayed below answer the interstitial only; the banner has its own
 * anonymous load listener.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener {

    /**
     * Passed to loadNativeAds; the load callback only reads the first ad of the list, so a single
     * ad is requested.
     */
    private static final int NUM_ADS_TO_LOAD = 1;
    private AppLovinInterstitialAdDialog applovininterstitialAds;
    /**
     * Static, so every MainActivity instance in the process reads and writes the same value;
     * applicationdidenterbackground sets it, while applicationWillEnterForeground and adDisplayed
     * clear it.
     */
    public static boolean isAppWentToBg = false;
    /**
     * Follows the last onWindowFocusChanged value, except that a pending isBackPressed forces it
     * back to true; onStop only marks the background while this is false.
     */
    public static boolean isWindowFocused = false;
    public static boolean isMenuOpened = false;
    public  static  boolean isBackPressed = false;
    /**
     * Created and shown in onCreate before the interstitial is asked to show, so the interstitial
     * callbacks and onPause that dismiss it find it set.
     */
    public ProgressDialog pd;

    /**
     * The click handlers read this field when clicked rather than capturing a local, so they act
     * on whichever native ad was loaded last.
     */
    private AppLovinNativeAd nativeAd;
    private LinearLayout nativeadViews;
    private LinearLayout nativeAdContainer;
    private AppLovinAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before any ad work so that a mark left set by an earlier instance is cleared and
        // adDisplayed does not close the new interstitial.
        applicationWillEnterForeground();

        // All listeners are attached before show() further down, so the load result reaches
        // adReceived or failedToReceiveAd.
        applovininterstitialAds = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        applovininterstitialAds.setAdLoadListener(this);
        applovininterstitialAds.setAdDisplayListener(this);
        applovininterstitialAds.setAdClickListener(this);
        applovininterstitialAds.setAdVideoPlaybackListener(this);

         /*Banner Ads*/
        adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        LinearLayout linlayout2 = findViewById(R.id.linlayout2);
        // Index 0 puts the banner ahead of whatever children linlayout2 already has from the
        // layout.
        linlayout2.addView(adView, 0);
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
        // Starts the banner request; its outcome is only reported by a toast from the listener
        // above.
        adView.loadNextAd();

        /*Native Ads*/
        loadNativeAds(NUM_ADS_TO_LOAD);

        /*Loading Ads*/
        pd = new ProgressDialog(this);
        // Stays up until an interstitial callback or onPause dismisses it; since it is cancelable,
        // the user can also close it with Back.
        pd.setTitle("Loading Interstitial ADS");
        pd.setMessage("Please wait for Ads to load in background");
        // Show progress dialog
        pd.setCancelable(true);
        pd.show();

        // The Controller is initialised with the app id here so that failedToReceiveAd can call
        // showAd on it as the fallback.
        Controller.getInstance().init(this, getResources().getString(R.string.displayio_app_id));
        // Requests the interstitial right away; either load callback then closes the progress
        // dialog.
        applovininterstitialAds.show();


        Button buttonPicker = findViewById(R.id.buttonPicker);
        buttonPicker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goToLWPChooser();
            }
        });

        Button buttonPreview = findViewById(R.id.buttonPreview);
        buttonPreview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goToPreview();
            }
        });

        Button buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goToShare();
            }
        });
        Button buttonSetting = findViewById(R.id.buttonSetting);
        buttonSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goToSetting();
            }
        });

    }

    private void goToLWPChooser() {

        // Opens the system list of installed live wallpapers through a plain action string.
        Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        startActivity(intent);
    }

    private void goToPreview() {

        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        // The extra names this app's CustomWallpaper service, so the system opens the preview for
        // that wallpaper instead of the full list.
        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, CustomWallpaper.class));
        startActivity(intent);

    }

    private void goToSetting() {

        Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
        startActivity(i);
    }


    @Override
    public void onClick(View view) {


    }
    private void goToShare(){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The subject is the subject string, a space, the app name and " NOW !".
        share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.get_app_link_share_subject)+" "+getResources().getString(R.string.appName)+ " NOW !");
        // The body joins the body string, " of ", the app name, ", download here : ", the link
        // prefix from resources and a fixed literal appended after it.
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.get_app_link_share_body)+" of "+getResources().getString(R.string.appName)+
                ", download here : "+getResources().getString(R.string.get_app_link_share)+"live.fish.wallpapers.ttr49.lwp");

        // Wraps the send intent in a chooser titled from resources so the user picks the target
        // app.
        startActivity(Intent.createChooser(share, getResources().getString(R.string.get_app_link_share_title)));

    }

    /*Applovin & Display IO*/
    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // Announces the loaded interstitial with a toast and closes the progress dialog.
        Toast.makeText(getApplicationContext(), "Applovin Interstitial ADS are available", Toast.LENGTH_SHORT).show();
        pd.dismiss();
    }

    @Override
    public void failedToReceiveAd(int i) {
        // Fallback path: when no interstitial arrives, the Controller shows an ad using the
        // placement id from resources, and the progress dialog is closed in this case as well.
        Controller.getInstance().showAd(this, getResources().getString(R.string.displayio_ads_id));
        pd.dismiss();
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        // If onStop marked the activity as in the background before this ad appeared, the ad is
        // closed at once and the mark is cleared, so the next displayed ad is kept.
        if (isAppWentToBg) {
            isAppWentToBg = false;
            applovininterstitialAds.dismiss();
        }
    }

    /**
     * This callback and the three after it are required by the listener interfaces and take no
     * action.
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
    public void loadNativeAds(int numAdsToLoad) {
        AppLovinSdk sdk = AppLovinSdk.getInstance(getApplicationContext());
        // The request is asynchronous: onNativeAdsLoaded builds and fills the ad view, while
        // onNativeAdsFailedToLoad leaves the container as it is.
        sdk.getNativeAdService().loadNativeAds(numAdsToLoad, new AppLovinNativeAdLoadListener() {
            @Override
            public void onNativeAdsLoaded(final List nativeAds) {
                // This method is invoked on a background thread, so the UI work runs on the main thread.
                runOnUiThread(new Runnable() {
                    public void run() {

                        Toast.makeText(getApplicationContext(), "nativeads load", Toast.LENGTH_SHORT).show();
                        // Only the first ad is used, so the list must hold at least one entry; an
                        // empty list would throw here.
                        nativeAd = (AppLovinNativeAd) nativeAds.get(0);
                        nativeAdContainer = findViewById(R.id.native_ad_container);
                        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                        // Inflating with the container as parent but attachToRoot false gives the
                        // row layout params from that container, and addView then attaches it
                        // exactly once; each successful load appends one more row.
                        nativeadViews = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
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

                        // Picasso fetches the icon and the main image asynchronously into their
                        // ImageViews.
                        Picasso.with(getApplicationContext()).load(nativeAd.getIconUrl()).into(nativeAdIcon);
                        Picasso.with(getApplicationContext()).load(nativeAd.getImageUrl()).into(nativeAdMedias);

                        // The call-to-action button, the media image and the title all open the
                        // same click target, using the activity context reached through the
                        // content view.
                        nativeAdCallToAction.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (null != nativeAd) {
                                    nativeAd.launchClickTarget(MainActivity.this.findViewById(android.R.id.content).getContext());
                                }
                            }
                        });

                        nativeAdMedias.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (null != nativeAd) {
                                    nativeAd.launchClickTarget(MainActivity.this.findViewById(android.R.id.content).getContext());
                                }
                            }
                        });

                        nativeAdTitle.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (null != nativeAd) {
                                    nativeAd.launchClickTarget(MainActivity.this.findViewById(android.R.id.content).getContext());
                                }
                            }
                        });

                        // The impression is reported only after the views have been filled.
                        trackImpression(nativeAd);

                    }
                });
            }

            @Override
            public void onNativeAdsFailedToLoad(int errorCode) {
            }
        });
    }

    private void trackImpression(AppLovinNativeAd ad) {
        // Both postback outcomes post empty runnables to the UI thread, so the result of the
        // report has no effect on the screen.
        ad.trackImpression(new AppLovinPostbackListener() {
            @Override
            public void onPostbackSuccess(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // You can choose to log or display a message here for debugging process.
                    }
                });
            }

            @Override
            public void onPostbackFailure(final String url, final int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
        // Marks the background only if focus was already lost. For example, on Home the focus goes
        // false, this call sets isAppWentToBg to true, and onRestart clears it later.
        applicationdidenterbackground();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity's own teardown runs.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the loading dialog whenever the activity leaves the foreground, so it is not left
        // attached to a paused screen.
        pd.dismiss();
    }

    /**
     * Clears isAppWentToBg; called from onCreate and onRestart.
     */
    private void applicationWillEnterForeground() {
        if (isAppWentToBg) {
            // One time code to run in app comes to forground
            isAppWentToBg = false;

        }
    }

    public void applicationdidenterbackground() {

        // While the window still has focus, onStop leaves the mark unset; once focus is gone, the
        // mark is set.
        if (!isWindowFocused) {
            isAppWentToBg = true;

        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        isWindowFocused = hasFocus;

        // A pending back press turns this focus loss into a focused state and is consumed, so the
        // onStop that follows does not mark the background.
        if(isBackPressed && !hasFocus) {
            isBackPressed = false;
            isWindowFocused = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
