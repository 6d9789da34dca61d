/*
 * Binds the main screen's views for ButterKnife. The constructor looks up each required view in
 * the given root, or in the window's decor view if none is given, and stores it in the matching
 * target field. Six clickable views get debounced listeners that all forward to target.onBinClick.
 * These views are also kept in this object's own fields, so that unbind can detach their listeners
 * after it has nulled the target's ten view fields.
 */
package com.game.humpbackwhale.recover.master;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobiwhale.gpve.R;

public class GpveMainActivity_ViewBinding implements Unbinder {
    public GpveMainActivity target;

    @UiThread
    public GpveMainActivity_ViewBinding(GpveMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GpveMainActivity_ViewBinding(final GpveMainActivity target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.tv_file_Gpve, "field 'llFile_Gpve' and method 'onBinClick'");
        target.llFile_Gpve = Utils.castView(view, R.id.tv_file_Gpve, "field 'llFile_Gpve'", LinearLayout.class);
        llFileView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap reaches onBinClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBinClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_calllog_Gpve, "field 'll_calllog_Gpve' and method 'onBinClick'");
        target.ll_calllog_Gpve = Utils.castView(view, R.id.tv_calllog_Gpve, "field 'll_calllog_Gpve'", LinearLayout.class);
        llCalllogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBinClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sms_Gpve, "field 'll_sms_Gpve' and method 'onBinClick'");
        target.ll_sms_Gpve = Utils.castView(view, R.id.tv_sms_Gpve, "field 'll_sms_Gpve'", LinearLayout.class);
        llSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBinClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_contacts_Gpve, "field 'll_contacts_Gpve' and method 'onBinClick'");
        target.ll_contacts_Gpve = Utils.castView(view, R.id.tv_contacts_Gpve, "field 'll_contacts_Gpve'", LinearLayout.class);
        llContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBinClick(v);
            }
        });

        target.im_user_Gpve = Utils.findRequiredViewAsType(source, R.id.im_user_Gpve, "field 'im_user_Gpve'", ImageView.class);
        target.im_sms_Gpve = Utils.findRequiredViewAsType(source, R.id.im_sms_Gpve, "field 'im_sms_Gpve'", ImageView.class);
        target.im_call_Gpve = Utils.findRequiredViewAsType(source, R.id.im_call_Gpve, "field 'im_call_Gpve'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tv_sdcard_Gpve, "field 'tv_sdcard_Gpve' and method 'onBinClick'");
        target.tv_sdcard_Gpve = Utils.castView(view, R.id.tv_sdcard_Gpve, "field 'tv_sdcard_Gpve'", LinearLayout.class);
        tvSdcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBinClick(v);
            }
        });

        target.im_sdcard_Gpve = Utils.findRequiredViewAsType(source, R.id.im_sdcard_Gpve, "field 'im_sdcard_Gpve'", ImageView.class);
        target.tv_whatsapp_text_gpve = Utils.findRequiredViewAsType(source, R.id.tv_whatsapp_text_gpve, "field 'tv_whatsapp_text_gpve'", TextView.class);

        // This view gets only a click listener and no target field. Its reference lives only in
        // whatsappView.
        view = Utils.findRequiredView(source, R.id.tv_whatsapp_gpve, "method 'onBinClick'");
        whatsappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBinClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GpveMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFile_Gpve = null;
        target.ll_calllog_Gpve = null;
        target.ll_sms_Gpve = null;
        target.ll_contacts_Gpve = null;
        target.im_user_Gpve = null;
        target.im_sms_Gpve = null;
        target.im_call_Gpve = null;
        target.tv_sdcard_Gpve = null;
        target.im_sdcard_Gpve = null;
        target.tv_whatsapp_text_gpve = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer keep it reachable.
        llFileView.setOnClickListener(null);
        llFileView = null;

        llCalllogView.setOnClickListener(null);
        llCalllogView = null;

        llSmsView.setOnClickListener(null);
        llSmsView = null;

        llContactsView.setOnClickListener(null);
        llContactsView = null;

        tvSdcardView.setOnClickListener(null);
        tvSdcardView = null;

        whatsappView.setOnClickListener(null);
        whatsappView = null;
    }

    public View llFileView;
    public View llCalllogView;
    public View llSmsView;
    public View llContactsView;
    public View tvSdcardView;
    public View whatsappView;
}
