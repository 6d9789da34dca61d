/*
 * Shows one of two centered prompts, chosen by isMoreMode. In more mode the title and body come
 * from the dialog_more strings, and Go opens the feedback page through AppHelper and reports
 * "more_btn". Otherwise the dialog_people strings are shown, and Go opens an email draft to the
 * support address and reports "main_whatsapp". Both buttons are routed through onClick, and Close
 * simply dismisses.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.mobiwhale.gpve.R;

import app.game.base.core.util.AppHelper;
import app.remote.EventTracker;

public class GpveMoreDialog extends CenterPopupView implements View.OnClickListener {

    public Button closeButton;
    /**
     * Fixed at construction. Both the texts set in onCreate and the Go action read it, so the text
     * shown always matches what Go does.
     */
    public final boolean isMoreMode;
    public final Activity activity;
    public final static String TAG = "RatingDialog";
    public Handler handler = new Handler(Looper.myLooper());

    public GpveMoreDialog(@NonNull Context context, Activity activity, boolean isMoreMode) {
        super(context);
        this.activity = activity;
        this.isMoreMode = isMoreMode;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gpve_dialog_more;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    private void initExtra(){

    }

    private void bindViewsAndText() {
        // The dialog itself is the listener, and onClick tells the buttons apart by their ids.
        findViewById(R.id.btn_Go).setOnClickListener(this);
        findViewById(R.id.btn_Close).setOnClickListener(this);

        TextView more_title = findViewById(R.id.more_title);
        TextView more_content = findViewById(R.id.more_content);

        // Looked up again only to keep a reference; its listener was already set above.
        closeButton = findViewById(R.id.btn_Close);

        // This choice must mirror the branch in onClick, since both are keyed on the same flag.
        if(isMoreMode){
            more_title.setText(getResources().getString(R.string.dialog_more_title));
            more_content.setText(getResources().getString(R.string.dialog_more_content));
        }else {
            more_title.setText(getResources().getString(R.string.dialog_people_title));
            more_content.setText(getResources().getString(R.string.dialog_people_content));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bindViewsAndText();
        initExtra();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_Go:
                if(isMoreMode){
                    AppHelper.openFeedback();
                    EventTracker.reportEvent(activity, "more_btn");
                }else {
                    // ACTION_SENDTO with a bare mailto: URI limits the handlers to mail apps. The
                    // recipient array, subject and body are passed as extras.
                    final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email_gpve)});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.Your_question_gpve));
                    emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.describe_problem_gpve));
                    // If no mail app is installed, startActivity throws, and a toast asks the user
                    // to add a mailbox instead.
                    try {
                        activity.startActivity(emailIntent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showLong(R.string.add_a_mailbox_gpve);
                    }
                    // Reported after the try, so the event is logged whether or not a mail app
                    // opened.
                    EventTracker.reportEvent(activity, "main_whatsapp");
                }

                break;
            case R.id.btn_Close:
                // Close only dismisses the popup; it never touches the host activity.
                dismiss();
                break;

        }
    }
}
