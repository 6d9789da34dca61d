/*
 * Centered popup that shows one of two fixed pairs of messages, chosen by isApply when the view is
 * created, and closes when a click reaches its listener.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.mobiwhale.gpve.R;

public class GpveApplyDialog extends CenterPopupView implements View.OnClickListener {

    public final Activity activity;
    /**
     * Only onCreate reads this flag, so changing it later only changes the text if onCreate runs
     * again.
     */
    public boolean isApply;

    public GpveApplyDialog(@NonNull Context context, Activity activity, boolean isApply) {
        super(context);
        this.activity = activity;
        this.isApply = isApply;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gpve_dialog_apply;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            dismiss();
        }
        dismiss();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        TextView tv1 = findViewById(R.id.tv_content1);
        TextView tv2 = findViewById(R.id.tv_content2);

        // true picks the apply_dialog_sub strings; false picks the apply_dialog_refund strings.
        if (isApply) {
            tv1.setText(R.string.apply_dialog_sub1_gpve);
            tv2.setText(R.string.apply_dialog_sub2_gpve);
        } else {
            tv1.setText(R.string.apply_dialog_refund1_gpve);
            tv2.setText(R.string.apply_dialog_refund2_gpve);
        }
    }
}
