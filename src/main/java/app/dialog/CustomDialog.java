/*
 * Builds a centered android Dialog from a Builder holding a context, content view, cancelable
 * flag, pixel width and height and an optional theme. Builder setters convert resources or dp to
 * pixels and chain; build() picks a constructor by theme. The constructors copy the builder values
 * once, and onCreate applies them: content view and cancel flags first, then window gravity and
 * size.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.remote.ScreenUtils;

/**
 * Description: 自定义弹窗
 */
public class CustomDialog extends Dialog {
    public Context context;
    public int height, width;
    public View contentView;
    public boolean cancelable;

    /**
     * Uses the Dialog's default theme. Builder values are read here only, so changing the builder
     * after build() does not affect this dialog.
     */
    private CustomDialog(Builder builder) {
        super(builder.context);
        context = Builder.getContext(builder);
        height = Builder.getHeight(builder);
        width = Builder.getWidth(builder);
        cancelable = Builder.isCancelable(builder);
        contentView = Builder.getContentView(builder);
    }

    private CustomDialog(Builder builder, int themeResId) {
        super(Builder.getContext(builder), themeResId);
        context = Builder.getContext(builder);
        height = Builder.getHeight(builder);
        width = Builder.getWidth(builder);
        cancelable = Builder.isCancelable(builder);
        contentView = Builder.getContentView(builder);
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // One flag drives both outside-touch and back-key cancelling, so the builder cannot set
        // them apart.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        Window window = getWindow();
        // The attributes are read, changed and written back with setAttributes. Width and height
        // are raw pixels and an unset one stays 0; e.g. setWidthDp(300) at density 2.0 stores 600,
        // which lands in lp.width.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = height;
        lp.width = width;
        window.setAttributes(lp);
    }

    /**
     * Collects dialog settings; each setter returns this for chaining, and the last width or
     * height setter called wins.
     */
    public final static class Builder {
        public Context context;
        public View contentView;
        public boolean cancelable;
        public int width;
        public int height;

        /**
         * -1 means no theme; any other value is passed to Dialog as a theme resource id.
         */
        public int themeResId = -1;

        public Builder(Context context) {
            this.context = context;
        }


        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static View getContentView(Builder builder) {
            return builder.contentView;
        }

        //通过资源文件
        public Builder setWidthRes(int width) {
            // The argument is a dimension resource id, not a size; getDimensionPixelOffset
            // truncates the resolved pixel value to an int.
            this.width = context.getResources().getDimensionPixelOffset(width);
            return this;
        }

        //通过dp来定义
        public Builder setWidthDp(int width) {
            // The argument is in dp; ScreenUtils.dpToPx rounds, e.g. 300 dp at density 2.75 gives
            // 825.
            this.width = ScreenUtils.dpToPx(context, width);
            return this;
        }

        public Builder setWidth(int width) {
            // Raw pixels, so WindowManager.LayoutParams.MATCH_PARENT or WRAP_CONTENT can be passed
            // too and reach lp.width unchanged.
            this.width = width;
            return this;
        }

        public Builder setHeightRes(int height) {
            this.height = context.getResources().getDimensionPixelOffset(height);
            return this;
        }

        public Builder setHeightDp(int height) {
            this.height = ScreenUtils.dpToPx(context, height);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        /**
         * Inflates with no parent, so the layout root's own layout_width and layout_height are not
         * applied; the window size comes from width and height instead.
         */
        public Builder setLayout(int layoutId) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            // Looks the view up in contentView, so setLayout must be called first; an id missing
            // from that layout makes findViewById return null and this line throw.
            contentView.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            if (themeResId != -1) {
                return new CustomDialog(this, themeResId);
            }
            return new CustomDialog(this);
        }

    }
}
