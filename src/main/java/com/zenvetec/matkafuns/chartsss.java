/*
 * Shows a market chart in a WebView with JavaScript and a wide viewport turned on. The progress
 * overlay is hidden once the page finishes loading.
 */
package com.zenvetec.matkafuns;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/** The chart of the gali market named by the "gamename" extra, loaded as webactivity loads charts. */
public class chartsss extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chartsss);
        RelativeLayout progressBar = findViewById(R.id.progress);
        WebView webView = findViewById(R.id.webVieww);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // onPageFinished fires for every finished load, so the overlay stays hidden if the page
        // navigates later.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // The URL is the chart base from NativeHelper, then a fixed page name, then the market as
        // a query value. A gamename of X gives base + "jodi0b8c.php?market=X".
        webView.loadUrl(new NativeHelper().getcharturl() + "jodi0b8c.php?market=" + getIntent().getStringExtra("gamename"));
    }
}
