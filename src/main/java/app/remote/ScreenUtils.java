/*
 * Converts between dp and pixels using DisplayMetrics.density, with scaled variants that also
 * multiply by the shared scaleFactor and xdpi variants that use the horizontal dpi over 160, and
 * reads screen size and status bar height.
 */
package app.remote;

import android.content.Context;

import java.lang.reflect.Field;

public class ScreenUtils {

    /**
     * Mutable and shared: changing it alters every later dpToPxScaled and pxToDpScaled result.
     */
    public static float scaleFactor = 0.95f;
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = getDensity(context);
        // Adding 0.5 before the int cast rounds to nearest for non-negative values, e.g. 10.2 dp
        // at density 3.0 gives 30.6 + 0.5 = 31.1, so 31; negative results truncate toward zero
        // instead, so -10 dp gives -29.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPxScaled(Context context, float dpValue) {
        float scale = getDensity(context);
        return (int) (scale * scaleFactor * dpValue + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        float scale = getDensity(context);
        return (int) (pxValue / scale + 0.5f);
    }

    public static int pxToDpScaled(Context context, float pxValue) {
        float scale = getDensity(context);
        return (int) (pxValue / (scale * scaleFactor) + 0.5f);
    }

    public static int screenWidthDp(Context context) {
        float scale = getDensity(context);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // No rounding step here, so the dp width truncates, e.g. 1080 px at density 2.75 is 392.7,
        // giving 392.
        return (int) (width / scale);
    }

    public static int screenWidthPx(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return width;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 屏幕的dp高度
     */
    public static int screenHeightDp(Context context) {
        float scale = getDensity(context);
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return (int) (height / scale);
    }

    /**
     * 屏幕的px高度
     */
    public static int screenHeightPx(Context context) {
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return height;
    }

    /**
     * 顶部状态栏高度(px)
     */
    public static int statusBarHeight(Context context) {
        // Stays -1 when the reflective lookup of the internal status_bar_height resource fails for
        // any reason.
        int result = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 得到设备的密度--针对于Xdpi
     */
    public static float getXdpiScale(Context context) {
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        // 160 dpi is the baseline at which one dp equals one pixel, so xdpi 320 gives 2.0 and
        // dpToPxByXdpi(12) gives 24.
        return xdpi / 160;
    }

    /**
     * dp转px
     */
    public static int dpToPxByXdpi(Context context, int dp) {
        return Math.round(getXdpiScale(context) * dp);
    }


    /**
     * px转dp
     */
    public static int pxToDpByXdpi(Context context, int px) {
        return Math.round(px / getXdpiScale(context));
    }

}
