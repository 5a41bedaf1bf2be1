package com.zenvetec.matkafuns;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.util.concurrent.ExecutionError;

public class webactivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webactivity);
        Log.d("DebugLog", "Activity started");
        RelativeLayout progressBar = findViewById(R.id.progress);
        GridLayout gridLayout = findViewById(R.id.loaderGrid); // Get the GridLayout view
        int childCount = gridLayout.getChildCount();
        // A handler on the thread running onCreate drives the loader, and the runnable reposts
        // itself every 300 ms.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            // Position of the highlighted square, kept between runs inside the anonymous runnable;
            // with 9 squares it runs 0 through 8 and then wraps to 0.
            int index = 0;
            @Override
            public void run() {
                if (isDestroyed()) return; // the screen is gone: stop reposting
                // Change all views' color
                for (int i = 0; i < childCount; i++) {
                    // Resets every square to grey before colouring the current one, so one square
                    // is highlighted at a time.
                    gridLayout.getChildAt(i).setBackgroundColor(Color.parseColor("#D3D3D3"));
                }
                // Set color of the current view in the loop
                gridLayout.getChildAt(index).setBackgroundColor(Color.parseColor("#970327"));
                // Move to the next view in the loop
                index = (index + 1) % childCount;
                // Post the runnable to run again after a delay
                handler.postDelayed(this, 300); // 300ms delay between each iteration
            }
        };
        // Start the looping animation
        handler.post(runnable);

        WebView webView = findViewById(R.id.webVieww);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on for the chart pages, and wide viewport with overview
        // mode fits the page to the screen width, with pinch zoom but no on-screen zoom buttons.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                // UPI links go to whichever app handles them; returning true stops the WebView
                // from loading the scheme itself, even when no app is found.
                if (url.startsWith("upi://")) {
                    try {
                        // Open the UPI link using an intent
                        Intent upiIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(upiIntent);
                    } catch (ActivityNotFoundException e) {
                        // Handle case where UPI app is not installed
                        Toast.makeText(getApplicationContext(), "UPI app not installed", Toast.LENGTH_SHORT).show();
                    }
                    return true;  // Consume the click event
                }

                return false; // Let WebView handle other links
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hide the loader
                progressBar.setVisibility(View.GONE);
                Log.d("DebugLog", "Page loaded successfully: " + url);
            }

            // Error callback that shows a toast and hides the loader so the screen doesn't stay on
            // the loader after a failed load.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Handle the error
                Toast.makeText(webactivity.this, "Failed to load page. Please try again.", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE); // Hide the loader
                Log.e("ErrorLog", "Error loading page: " + description);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Returning true after confirming tells the WebView the alert was handled, so no
            // dialog appears and the page script continues.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Display an Android Toast when JavaScript alert is triggered
                Toast.makeText(webactivity.this, message, Toast.LENGTH_SHORT).show();
                result.confirm(); // Confirm the alert and close the dialog
                return true;
            }
        });
        // Base address for all chart pages; each branch below appends a page path and query to it.
        String chartUrl = new NativeHelper().getcharturl();

        // Set up the JavaScript interface to communicate with WebView
        webView.addJavascriptInterface(new JavaScriptInterface(webView,this), "AndroidInterface");
        // Only the presence of s or p matters, since their values are ignored and the fixed query
        // values 2 and 3 are sent instead.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("s"))) {
            try {
                webView.loadUrl(chartUrl + "charts.php?s=" + "2");
                Log.d("DebugLog", "Loading URL: " + chartUrl + "charts.php?s=" + "2");
            } catch (Exception e) {
                Log.e("ErrorLog", "Error loading URL: " + e.getMessage());
            }
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("p"))) {
            try {
                webView.loadUrl(chartUrl + "charts.php?p=" + "3");
                Log.d("DebugLog", "Loading URL: " + webView.getUrl());
            } catch (ExecutionError e) {
                Log.e("ErrorLog", "Error loading URL: " + e.getMessage());
            }
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("gamename"))) {
            // The gamename extra loads the jodi page with that name as the market parameter.
            try {
                String gameName = getIntent().getStringExtra("gamename");
                webView.loadUrl(chartUrl+"jodi0b8c.php?market=" + gameName);
                Log.d("DebugLog", "Loading URL: " + webView.getUrl());
            } catch (ExecutionError e) {
                Log.e("ErrorLog", "Error loading URL: " + e.getMessage());
            }
        } else {
            // Fallback used when none of the earlier extras is set; it reads a differently named
            // extra, gamenames, for the pana page.
            try {
                String gameName = getIntent().getStringExtra("gamenames");
                webView.loadUrl(chartUrl+"pana0b8c.php?market=" + gameName);
                Log.d("DebugLog", "Loading URL: " + webView.getUrl());
            } catch (ExecutionError e) {
                Log.e("ErrorLog", "Error loading URL: " + e.getMessage());
            }
        }

    }

    }
