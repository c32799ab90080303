/*
 * Shows a detail screen for a video item and streams its URL in a VideoView with a
 * MediaController. The synopsis HTML and stream URL come from intent extras, and the ad settings
 * come from "file_admob" preferences. With sts_admob "Y" a banner is added and playback is
 * deferred to its listener, which calls runMedia once on the first load result. Every other value
 * calls runMedia directly from onCreate.
 */
package com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talvofen.g4k.hd4k.R;

public class JombangContentMp4Activity extends AppCompatActivity {

    TextView txt_title, txtYear, txtDuration, txtRelase;
    ImageView imageView_poster_path;
    WebView webView_sinopsis;


    String poster_path, title, sinopsis,year, release, url_mp3_mp4;
    int id;

    String base_url_pub, keyword_img_pub, base_url_bypass, keyword_img_bypass, sts_content_pub, urlImg;
    LinearLayout adslyout_banner_1, adslyout_data;

    // ADMOB
    String APP_ID, BANNER, INTERSTITIAL, VID, sts_admob, sts_inter_list;

    VideoView videoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are required: the bundle and its "title" and "url_mp3_mp4" values are used
        // without null checks.
        Bundle bundle = getIntent().getExtras();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jombang_content_mp4);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        SharedPreferences sp = getSharedPreferences("file_admob", Activity.MODE_PRIVATE);
        APP_ID = sp.getString("APP_ID", "");
        BANNER = sp.getString("BANNER", "");
        sts_admob = sp.getString("sts_admob", "");
        sts_inter_list = sp.getString("sts_inter_list", "");


        poster_path = bundle.getString("poster_path");
        title = bundle.getString("title");
        sinopsis = bundle.getString("sinopsis");
        year = bundle.getString("year");
        release = bundle.getString("release");
        id = bundle.getInt("id");
        url_mp3_mp4 = bundle.getString("url_mp3_mp4");

        setTitle(title.toUpperCase());

        webView_sinopsis = findViewById(R.id.webView_sinopsis);
        webView_sinopsis.loadDataWithBaseURL(null,sinopsis, "text/html", "utf-8", null);

        videoView = findViewById(R.id.videoView);


        // The stream URL must be present, because it is logged here and parsed in runMedia.
        Log.d("url_mp4", url_mp3_mp4);


        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);
        // How playback starts depends on sts_admob. "Y" waits for the ad listener, and "N" or any
        // other value plays at once.
        switch (sts_admob) {
            default:
            case "N":
                runMedia();
                break;
            case "Y":
                AdView adView = new AdView(this);
                adView.setAdUnitId(BANNER);
                adView.setAdSize(AdSize.BANNER);
                adslyout_banner_1.addView(adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                // The listener is attached right after loadAd in the same UI-thread call, so no
                // load callback can arrive before it is set.
                adView.loadAd(adRequest);
                // playback starts once the banner has first loaded or failed; the banner's later
                // refreshes call these again and must not restart it
                adView.setAdListener(new AdListener() {
                    // Lives in this listener instance only, so playback from the ad path happens
                    // at most once per activity instance.
                    boolean played;

                    @Override
                    public void onAdLoaded() {
                        runMediaOnce();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        runMediaOnce();
                    }

                    private void runMediaOnce() {
                        if (!played) {
                            played = true;
                            runMedia();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
                break;
        }



    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds a new MediaController and restarts the stream on every call. With "Y" it runs on the
     * banner's first onAdLoaded or onAdFailedToLoad callback only.
     */
    public void runMedia() {
        // The controller is anchored to the VideoView so that its play, pause and seek bar appear
        // over the video.
        MediaController mediaController = new MediaController(JombangContentMp4Activity.this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        // Uri.parse does no validation; a malformed URL fails only when the VideoView tries to
        // open it.
        Uri video = Uri.parse(url_mp3_mp4);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(video);
        // VideoView records the start request and begins playing once the stream is prepared, so
        // calling it right after setVideoURI is enough.
        videoView.start();
    }
}
