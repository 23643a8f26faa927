/* Stand-in for the Display.io ad SDK, which no registry serves: ad services are not rebuilt. */
package io.display.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class Controller {
    private static final Controller INSTANCE = new Controller();
    private String appId;

    public static Controller getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appId) {
        this.appId = appId;
    }

    /** Shows a plain dialog for the placement once init has run, and nothing before. */
    public void showAd(Context context, String placementId) {
        if (appId != null) {
            new AlertDialog.Builder(context).setTitle("Display.io ad")
                    .setMessage("app " + appId + ", placement " + placementId).show();
        }
    }
}
