/*
 * Shows a document from a URL given as an intent extra inside a WebView. Links whose second
 * "/"-separated token is exactly drive.google.com are loaded as given, and every other URL is
 * wrapped in the Google Docs gview embed URL. A banner ad is added when the "file_admob" value
 * sts_admob is "Y". MyBrowser keeps all link navigation inside the same WebView.
 */
package com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talvofen.g4k.hd4k.R;

import java.util.StringTokenizer;

public class JombangContentPdfActivity extends AppCompatActivity {


    String url_mp3_mp4, url;

    // ADMOB
    String APP_ID, BANNER, INTERSTITIAL, VID, sts_admob, sts_inter_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are required: the bundle's "url_mp3_mp4" value is tokenized without a null check.
        Bundle bundle = getIntent().getExtras();
        setContentView(R.layout.activity_jombang_content_pdf);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        WebView webView = findViewById(R.id.webViewPdf);
        LinearLayout ll = findViewById(R.id.adslyout_banner_fragmaent);

        SharedPreferences sp = getSharedPreferences("file_admob", Activity.MODE_PRIVATE);
        APP_ID = sp.getString("APP_ID", "");
        BANNER = sp.getString("BANNER", "");
        sts_admob = sp.getString("sts_admob", "");
        sts_inter_list = sp.getString("sts_inter_list", "");

        switch (sts_admob) {
            case "N":
                break;
            case "Y":
                AdView adView = new AdView(this);
                adView.setAdUnitId(BANNER);
                adView.setAdSize(AdSize.BANNER);
                ll.addView(adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                adView.loadAd(adRequest);
                break;
        }





        // The gview and Drive pages need JavaScript to render the document.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new MyBrowser() );

        url_mp3_mp4 = bundle.getString("url_mp3_mp4");

        // the second "/"-separated token is the host
        StringTokenizer st = new StringTokenizer(url_mp3_mp4,"/");
        st.nextToken();
        String token= st.nextToken();

        // The match is exact, so a host with a port or a different subdomain takes the default
        // branch.
        switch (token) {
            case "drive.google.com":
                url = url_mp3_mp4;
                break;
            default:
                // Every other host, including docs.google.com, is passed to gview with the URL
                // encoded as its parameter.
                url = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url_mp3_mp4);
        }

        webView.loadUrl(url);

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Loads each requested URL into the same WebView and returns true, so link taps never leave
     * this screen for an external browser.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
