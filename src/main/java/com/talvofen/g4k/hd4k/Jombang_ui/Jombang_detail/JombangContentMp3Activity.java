/*
 * Shows a detail screen for an audio item and plays its stream URL with a MediaPlayer that one
 * button toggles on and off. The title, year, synopsis HTML, poster path and stream URL arrive as
 * intent extras. The poster URL prefix is picked from "file_pub" preferences by sts_content_pub,
 * and a banner ad is added only when the "file_admob" value sts_admob is "Y". The click listener,
 * stopPlaying and onDestroy share the isPLAYING flag and the mediaplayer field. A start click
 * creates and prepares a player, the next click releases it, and onDestroy releases any player
 * still held.
 */
package com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talvofen.g4k.hd4k.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class JombangContentMp3Activity extends AppCompatActivity {

    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;

    MediaPlayer mediaplayer;

    FrameLayout progressBarHolder;
    ProgressDialog progressDialog;

    TextView txt_title, txtYear, txtDuration, txtRelase;
    ImageView imageView_poster_path;
    WebView webView_sinopsis;


    /**
     * Filled from the intent extras in onCreate; url_mp3_mp4 is both the audio source and the text
     * of the release label.
     */
    String poster_path, title, sinopsis,year, release, url_mp3_mp4;
    int id;


    /**
     * True from the click that creates mediaplayer until the click or onDestroy that releases it,
     * so whenever it is true mediaplayer is non-null.
     */
    Boolean isPLAYING = false;

    ActionProcessButton btn_stratMp3;

    String base_url_pub, keyword_img_pub, base_url_bypass, keyword_img_bypass, sts_content_pub, urlImg;
    LinearLayout adslyout_banner_1, adslyout_data;

    // ADMOB
    String APP_ID, BANNER, INTERSTITIAL, VID, sts_admob, sts_inter_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are required: bundle and its "title" value are dereferenced unconditionally, so
        // starting this screen without them throws a NullPointerException.
        Bundle bundle = getIntent().getExtras();
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setContentView(R.layout.activity_jombang_content_mp3);

        // Missing keys read as "", which matches no case in the sts_admob switch, so no banner is
        // added.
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

        imageView_poster_path = findViewById(R.id.imageView_poster_path);

        webView_sinopsis = findViewById(R.id.webView_sinopsis);
        txt_title = findViewById(R.id.txt_title);
        txtYear= findViewById(R.id.txt_year);
        txtDuration = findViewById(R.id.txt_duration);
        txtRelase = findViewById(R.id.txt_release);


        txt_title.setText(title.toUpperCase());
        txtYear.setText(year);

        // The duration view shows a fixed label that does not depend on any extra.
        txtDuration.setText("Rating : 6.1242.986");
        // The release view shows the stream URL, not the "release" extra read above.
        txtRelase.setText("Refrensi on " + url_mp3_mp4);
        // With a null base URL the synopsis is rendered as an HTML string, and relative links in
        // it have nothing to resolve against.
        webView_sinopsis.loadDataWithBaseURL(null,sinopsis, "text/html", "utf-8", null);


        SharedPreferences sp2 = getSharedPreferences("file_pub", Activity.MODE_PRIVATE);
        base_url_pub = sp2.getString("base_url_pub", "");
        keyword_img_pub = sp2.getString("keyword_img_pub", "");
        base_url_bypass = sp2.getString("base_url_bypass", "");
        keyword_img_bypass = sp2.getString("keyword_img_bypass", "");
        sts_content_pub = sp2.getString("sts_content_pub", "");


        btn_stratMp3 = findViewById(R.id.btn_stratMp3);

        // Only "CA" and "CN" set urlImg; any other value leaves it null, and the concatenation
        // below then yields "null" followed by poster_path. With "CA", base "A/", keyword "B/" and
        // poster "c.jpg", the image URL is "A/B/c.jpg".
        switch (sts_content_pub) {
            case "CA":
                urlImg = base_url_pub + keyword_img_pub;
                break;
            case "CN":
                urlImg = base_url_bypass + keyword_img_bypass;
                break;
        }

        // fit() scales the image to the ImageView's measured bounds, so the load waits until
        // layout has sized the view.
        Picasso.with(getApplication())
                .load(urlImg + poster_path)
                .fit()
                .into(imageView_poster_path);

        adslyout_data = findViewById(R.id.adslyout_data);
        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);

        switch (sts_admob) {
            case "N":
                break;
            case "Y":
                AdView adView = new AdView(this);
                adView.setAdUnitId(BANNER);
                adView.setAdSize(AdSize.BANNER);
                adslyout_banner_1.addView(adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                adView.loadAd(adRequest);
                break;
        }




        // Each click alternates between the two branches, driven only by isPLAYING.
        btn_stratMp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isPLAYING) {
                    // The flag is set before preparing. If preparing fails, it stays true, so the
                    // next click releases the unstarted player and resets the button.
                    isPLAYING = true;

                    // A new player is built on every start because the stop branch releases the
                    // previous one, and a released player cannot be reused.
                    mediaplayer = new MediaPlayer();
                    try {
                        mediaplayer.setDataSource(url_mp3_mp4);
                        // prepareAsync() keeps the UI thread free while the stream is being
                        // readied; playback starts once it is prepared.
                        mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();

                                setActionButtonStop();
                            }
                        });
                        mediaplayer.prepareAsync();

                    } catch (IOException e) {
                        Log.d("error_mp3", "setDataSource() failed");
                    }

                } else {
                    // Release is valid in any player state, so stopping works whether preparation
                    // finished, is still pending or never began.
                    isPLAYING = false;
                    stopPlaying();

                    setActionButtonStart();

                }
            }
        });



    }

    /**
     * The action bar's up arrow behaves exactly like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded by the flag so that a second release is never attempted on a player that a stop
        // click has already released and nulled.
        if (isPLAYING) {
            isPLAYING = false;
            mediaplayer.release();
            mediaplayer = null;
        }
    }


    /**
     * Callers must ensure mediaplayer is non-null; the click listener does this by calling it only
     * while isPLAYING is true.
     */
    private void stopPlaying() {
        mediaplayer.release();
        mediaplayer = null;
    }

    /**
     * Restores the start look; progress 0 and 50 are the two states the toggle switches between.
     */
    private void setActionButtonStart() {
        btn_stratMp3.setText(R.string.btn_start_music);
        btn_stratMp3.setBackgroundColor(ContextCompat.getColor(this, R.color.accentColor));
        btn_stratMp3.setAlpha(0.8f);
        btn_stratMp3.setProgress(0);
    }

    private void setActionButtonStop() {
        btn_stratMp3.setText(R.string.btn_stop_music);
        btn_stratMp3.setBackgroundColor(ContextCompat.getColor(this, R.color.accentColorComplementary));
        btn_stratMp3.setAlpha(0.8f);
        btn_stratMp3.setProgress(50);
    }
}
