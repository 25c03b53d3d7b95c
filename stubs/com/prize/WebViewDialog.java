package com.prize;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

/** Stand-in for the events SDK's page dialog, which is not here: a dialog showing url. */
public class WebViewDialog extends Dialog {
    public WebViewDialog(Activity activity, String url) {
        super(activity);
        WebView webView = new WebView(activity);
        setContentView(webView);
        webView.loadUrl(url);
    }
}
