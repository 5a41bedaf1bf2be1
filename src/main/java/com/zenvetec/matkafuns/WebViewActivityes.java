/*
 * Loads the add-money web page, with the amount and username from the launching Intent as query
 * parameters. JavaScript is enabled and may call into JavaScriptInterface under the name
 * "AndroidInterface". Links with the upi scheme are handed to an installed app instead of being
 * loaded in the page.
 */
package com.zenvetec.matkafuns;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/** The add-money page for the points and number given; the page's closeWebView returns to Add Points. */
public class WebViewActivityes extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_activityes);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Any URL without the upi scheme returns false, so the WebView loads it itself.
                if (!request.getUrl().toString().startsWith("upi://")) {
                    return false;
                }
                try {
                    // An ACTION_VIEW Intent lets the system pick a payment app. If none is
                    // installed a toast appears, and true is returned either way, so the WebView
                    // never tries to load the upi link.
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebViewActivityes.this, "UPI app not installed", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        webView.addJavascriptInterface(new JavaScriptInterface(webView, this), "AndroidInterface");
        // Values are appended as given; e.g. amount 500 gives "?amount=500&mobile=" followed by
        // the username extra.
        webView.loadUrl(new NativeHelper().getAddMoneyUrl() + "?amount=" + getIntent().getStringExtra("amount")
                + "&mobile=" + getIntent().getStringExtra("username"));
    }
}
