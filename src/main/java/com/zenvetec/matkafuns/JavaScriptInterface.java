/*
 * Exposes closeWebView to page JavaScript; calling it opens ZENVETECAddPoint and clears any
 * activities above it. Bridge calls arrive on a background thread, so the work is posted to the
 * WebView's UI thread.
 */
package com.zenvetec.matkafuns;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JavaScriptInterface {
    private WebView webView;
    Context context;
    public JavaScriptInterface(WebView webView,Context mContext) {
        this.webView = webView;
        context=mContext;
    }

    @JavascriptInterface
    public void closeWebView() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                Intent i= new Intent(context,ZENVETECAddPoint.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
   });


    }
}
