/*
 * Turns a link string into a view intent started from the application instance; feedback reuses
 * that path with a mailto address read from a string resource.
 */
package app.game.base.core.util;

import android.content.Intent;
import android.net.Uri;

import com.game.humpbackwhale.recover.master.GpveApp;
import com.mobiwhale.gpve.R;

/**
 * Opens links for the popups: a web page, or a mail to the support address as feedback. Both
 * start from the application context, so they need no activity.
 */
public class AppHelper {

    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-activity context throws without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GpveApp.getInstance().startActivity(intent);
    }

    public static void openFeedback() {
        openUrl("mailto:" + GpveApp.getInstance().getString(R.string.email_gpve));
    }
}
