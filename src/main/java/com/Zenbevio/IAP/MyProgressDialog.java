/*
 * A dialog with a full-screen theme that shows a spinner and a "please wait" text centred over a
 * drawable background, sized to a square of the screen's shorter side. The constructor sets the
 * window attributes and builds the whole view tree in code. Back key and outside touches cannot
 * close it, so the caller must dismiss it.
 */
package com.Zenbevio.IAP;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.Runningzombies.egame.R;

public class MyProgressDialog extends Dialog
{
    private Context mContext;
    private WindowManager.LayoutParams lp;
    /**
     * Fills the metrics of the default display through the window service; width and height are in
     * pixels for the current orientation.
     */
    public static DisplayMetrics getScreenDensity(Context aty)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) aty.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public MyProgressDialog(Context context)
    {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.mContext = context;
        // Gravity, dim and alpha are written to the window attributes and applied with
        // setAttributes before the size is worked out.
        lp = getWindow().getAttributes();
        // 获得窗口属性,设置dialog的位置
        lp.gravity = Gravity.CENTER;
        // 窗口背景周围变暗的程度, 0.0~1.0, 0表示完全不变暗, 1表示全暗
        // 窗口布局的透明度, 0.0~1.0, 0表示全透明, 1表示完全不透明
        lp.dimAmount = 0.5f;
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
        DisplayMetrics displayMetrics = getScreenDensity(mContext);
        // This local lp shadows the field and again fetches the window's attributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Takes the shorter side, so a 1080x1920 screen gives w = 1080 and a 1080x1080 window.
        int w = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
        lp.width = w;// 设置宽度
        lp.height = w;// 设置高度

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Any exception while building the views, such as a missing drawable, is swallowed,
        // leaving whatever content was set up before it.
        try
        {
            RelativeLayout mainLayout = new RelativeLayout(mContext);
            mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            setContentView(mainLayout);
            mainLayout.setBackgroundResource(R.drawable.dialog_cm);
            LinearLayout layout = new LinearLayout(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.setLayoutParams(layoutParams);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            mainLayout.addView(layout);
            // A ProgressBar built with only a context uses the default indeterminate spinner
            // style.
            ProgressBar p = new ProgressBar(mContext);
            p.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            layout.addView(p);
            TextView textView = new TextView(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setText("处理中，请稍等");
            textView.setTextColor(Color.BLACK);
            // setTextSize with one float argument takes scaled pixels, so this is 20sp.
            textView.setTextSize(20);
            layout.addView(textView);
        }
        catch (Exception e)
        {
        }
    }
}
