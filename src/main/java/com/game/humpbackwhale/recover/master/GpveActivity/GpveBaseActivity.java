/*
 * Sets up the support action bar so that it shows only a given layout plus the up arrow, flat
 * against the content.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the scan and recovered-files screens: installs their custom action bar.
 */
public abstract class GpveBaseActivity extends AppCompatActivity {

    /**
     * Shows the given layout as the action bar, with the home button; returns null when the theme
     * has no action bar.
     */
    public ActionBar setupCustomActionBar(int layoutResId) {

        ActionBar actionBar = this.getSupportActionBar();

        if (actionBar != null) {

            // This call replaces every display option, so the title and logo go; it must come
            // before the up-arrow call below, or it would clear that flag too.
            actionBar.setDisplayOptions(
                    ActionBar.DISPLAY_SHOW_CUSTOM);

            actionBar.setCustomView(layoutResId);

            actionBar.setHomeButtonEnabled(true);

            actionBar.setDisplayHomeAsUpEnabled(true);

            // Zero elevation removes the bar's shadow.
            actionBar.setElevation(0);
        }

        return actionBar;
    }
}
