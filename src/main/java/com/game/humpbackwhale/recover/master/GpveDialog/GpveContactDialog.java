/*
 * Centered popup for contacting support by email. A tap on the contact button marks a once-only
 * flag, opens a mail app with recipient, subject and body taken from string resources, and then
 * closes the popup. If no mail app is installed, a toast asks the user to add a mailbox.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.mobiwhale.gpve.R;

import jonathanfinerty.once.Once;

public class GpveContactDialog extends CenterPopupView implements View.OnClickListener {

    public final Activity activity;
    public static final String TAG = "GpveContactDialog";
    public Handler handler = new Handler(Looper.myLooper());

    public GpveContactDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gpve_dialog_contact;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_Contact) {

            // Marked before the intent is tried, so the flag is set even when no mail app opens.
            Once.markDone("firstRating");

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

            // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; the recipient
            // must go in EXTRA_EMAIL as a one-element array.
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email_gpve)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.contact_dialog_theme_gpve));
            emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.contact_dialog_describe_gpve));

            try {
                activity.startActivity(emailIntent);
            } catch (ActivityNotFoundException ex) {
                ToastUtils.showLong(R.string.add_a_mailbox_gpve);

            }
        }
        // Runs for every click that reaches this listener, whether or not the mail app started.
        dismiss();


    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_Contact).setOnClickListener(this);


    }
}
