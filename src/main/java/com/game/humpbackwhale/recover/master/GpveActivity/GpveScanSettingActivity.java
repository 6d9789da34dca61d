/*
 * Shows the saved photo and video scan filters in a form, reads the form back on save, checks the
 * date range, and writes the whole settings bean to Hawk before finishing with result 200. Load
 * and save mirror each other: type sets are shown comma-joined and split back, and dates
 * round-trip through the day-only pattern.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.game.humpbackwhale.recover.master.GpveModel.GpveVideoPhotoSettingBean;
import com.mobiwhale.gpve.R;
import com.orhanobut.hawk.Hawk;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Edits the photo/video scan filters (GpveVideoPhotoSettingBean) and saves them with Hawk; saving
 * returns result 200, on which the scan tabs reload with them.
 */
public class GpveScanSettingActivity extends GpveBaseActivity {

    /**
     * A day-only pattern, so the time of day is dropped both when showing and when parsing.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public GpveVideoPhotoSettingBean settings;
    public CheckBox appSwitch, onlyDisplay;
    public EditText sizeKb, photoTypes, videoTypes, timeStart, timeEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpve_activity_scan_setting);
        appSwitch = findViewById(R.id.setting_app_switch_gpve);
        sizeKb = findViewById(R.id.setting_size_kb_gpve);
        photoTypes = findViewById(R.id.setting_photo_types_gpve);
        videoTypes = findViewById(R.id.setting_video_types_gpve);
        onlyDisplay = findViewById(R.id.setting_only_display_gpve);
        timeStart = findViewById(R.id.setting_time_start_gpve);
        timeEnd = findViewById(R.id.setting_time_end_gpve);

        settings = GpveVideoPhotoSettingBean.load();
        appSwitch.setChecked(settings.appSwitchGpve);
        sizeKb.setText(settings.sizeKbGpve + "");
        photoTypes.setText(TextUtils.join(",", settings.photoTypeGpve));
        videoTypes.setText(TextUtils.join(",", settings.videoTypeGpve));
        onlyDisplay.setChecked(settings.onlyDisplayGpve);
        // The date fields stay blank unless the range filter was on.
        if (settings.onlyDisplayGpve) {
            timeStart.setText(TimeUtils.millis2String(settings.timeStartGpve, DATE_FORMAT));
            timeEnd.setText(TimeUtils.millis2String(settings.timeEndGpve, DATE_FORMAT));
        }
        findViewById(R.id.setting_save_gpve).setOnClickListener(view -> save());
    }

    /** The date range covers both named days whole. */
    public void save() {
        settings.appSwitchGpve = appSwitch.isChecked();
        // An empty box saves 0; text that is not a whole number makes parseLong throw.
        settings.sizeKbGpve = sizeKb.length() == 0 ? 0 : Long.parseLong(sizeKb.getText().toString());
        settings.photoTypeGpve = getTypes(photoTypes);
        settings.videoTypeGpve = getTypes(videoTypes);
        settings.onlyDisplayGpve = onlyDisplay.isChecked();
        if (settings.onlyDisplayGpve) {
            settings.timeStartGpve = TimeUtils.string2Millis(timeStart.getText().toString(), DATE_FORMAT);
            settings.timeEndGpve = TimeUtils.string2Millis(timeEnd.getText().toString(), DATE_FORMAT);
            // A parse failure gives a negative value: the toast shows and the screen stays open.
            // Nothing is written to Hawk, though the bean in memory has already been changed.
            if (settings.timeStartGpve < 0 || settings.timeEndGpve < 0) {
                ToastUtils.showLong(R.string.scan_setting_date_error_gpve);
                return;
            }
            // The end date parses to that day's midnight; adding 86,400,000 − 1 = 86,399,999 ms
            // moves it to the day's last millisecond. Reopening shows the same day, and saving
            // again re-parses from midnight, so the end does not creep forward.
            settings.timeEndGpve += TimeUnit.DAYS.toMillis(1) - 1;
        }
        Hawk.put(GpveVideoPhotoSettingBean.KEY, settings);
        setResult(200);
        finish();
    }

    private Set<String> getTypes(EditText text) {
        Set<String> types = new HashSet<>();
        for (String type : text.getText().toString().split(",")) {
            // " jpg, ,png,jpg" gives {jpg, png}: pieces are trimmed, blanks skipped and repeats
            // collapsed by the set; an empty box gives an empty set.
            if (!type.trim().isEmpty()) types.add(type.trim());
        }
        return types;
    }
}
