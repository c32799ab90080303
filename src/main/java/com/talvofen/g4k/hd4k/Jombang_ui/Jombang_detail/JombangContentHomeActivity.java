/*
 * Shows a content item's details from the starting Intent's extras and lets the user set its
 * poster as the wallpaper. onCreate fills the text views and the HTML synopsis, picks the image
 * URL prefix from the file_pub preferences, loads the poster into the ImageView and, if file_admob
 * allows it, adds a banner. The button calls setResourceWallpaper, which loads the same URL again
 * into the target field. The target's onBitmapLoaded sets the bitmap through WallpaperManager.
 */
package com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail;

import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talvofen.g4k.hd4k.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;

public class JombangContentHomeActivity extends AppCompatActivity {

    /**
     * Filled from the Intent extras in onCreate; poster_path is appended to urlImg for both poster
     * loads.
     */
    String poster_path, title, sinopsis, year, release, url_mp3_mp4;
    int id;
    TextView txt_title, txtYear, txtRelase, txtDuration;
    WebView webView_sinopsis;
    LinearLayout adslyout_data, adslyout_banner_1;

    // Id Admob
    String APP_ID, BANNER, INTERSTITIAL, VID;
    String sts_admob, sts_inter_list ;

    String base_url_pub, keyword_img_pub, base_url_bypass, keyword_img_bypass;
    String sts_content_pub, urlImg;

    Button btn_favorite;
    ImageView imageView_poster_path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which works because the Intent is already set. Extras must
        // be present, and title must be non-null because it is upper-cased below.
        final Bundle bundle = getIntent().getExtras();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jombang_content_home);

        // Used without a null check, so the theme must supply an action bar.
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Missing keys read as empty strings, and an empty value matches no case in the switches
        // below.
        SharedPreferences sharedPreferencesadmob = getSharedPreferences("file_admob",MODE_PRIVATE);
        APP_ID   = sharedPreferencesadmob.getString("APP_ID", "");
        BANNER   = sharedPreferencesadmob.getString("BANNER", "");
        sts_admob = sharedPreferencesadmob.getString("sts_admob","");
        sts_inter_list = sharedPreferencesadmob.getString("sts_inter_list", "");


        poster_path = bundle.getString("poster_path");
        title = bundle.getString("title");
        sinopsis = bundle.getString("sinopsis");
        year = bundle.getString("year");
        release = bundle.getString("release");
        id = bundle.getInt("id");
        url_mp3_mp4 = bundle.getString("url_mp3_mp4");


        JombangContentHomeActivity.this.setTitle(title.toUpperCase());
        imageView_poster_path = findViewById(R.id.imageView_poster_path);
        webView_sinopsis = findViewById(R.id.webView_sinopsis);

        txt_title = findViewById(R.id.txt_title);
        txtYear = findViewById(R.id.txt_year);
        txtDuration = findViewById(R.id.txt_duration);
        txtRelase = findViewById(R.id.txt_release);


        txt_title.setText(title.toUpperCase());
        txtYear.setText(year);
        txtDuration.setText("Rating : 6.1242.986");
        txtRelase.setText("Refrensi on " + url_mp3_mp4);


        String mime = "text/html";
        String encoding = "utf-8";
        webView_sinopsis.loadDataWithBaseURL(null, sinopsis , mime, encoding, null);

        SharedPreferences sharedPreferencespub = getSharedPreferences("file_pub",MODE_PRIVATE);
        base_url_pub   = sharedPreferencespub.getString("base_url_pub", "");
        keyword_img_pub   = sharedPreferencespub.getString("keyword_img_pub", "");
        base_url_bypass   = sharedPreferencespub.getString("base_url_bypass", "");
        keyword_img_bypass   = sharedPreferencespub.getString("keyword_img_bypass", "");
        sts_content_pub = sharedPreferencespub.getString("sts_content_pub", "");


                // CA uses base_url_pub plus keyword_img_pub, and CN uses base_url_bypass plus
                // keyword_img_bypass; any other value leaves urlImg null, and the wallpaper load
                // reuses the same prefix.
                switch (sts_content_pub) {
                    case "CA":
                        urlImg = base_url_pub + keyword_img_pub;
                        break;

                    case "CN":
                        urlImg = base_url_bypass + keyword_img_bypass;
                        break;

                }

        Picasso.with(getApplication())
                .load(urlImg +poster_path )  // Url baru dari konten sumber dan Path dari data
                .fit()  // data Image yang sesuaikan ukuran dengan ImageView
                .into(imageView_poster_path);

        adslyout_data = findViewById(R.id.adslyout_data);
        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);

        btn_favorite = findViewById(R.id.btn_favorite);

        // Every click starts a new poster load into the same target.
        btn_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResourceWallpaper();
            }

        });




        // Only Y adds and loads a banner AdView with the stored BANNER unit id.
        switch (sts_admob) {
            case "N":
                break;
            case "Y":
                AdView adView = new AdView(this);
                adView.setAdUnitId(BANNER);
                adView.setAdSize(AdSize.BANNER);
                adslyout_banner_1.addView(adView);

                final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                adView.loadAd(adRequest);
        }


    }

    /**
     * Jadikan gambar poster sebagai wallpaper
     */
    private void setResourceWallpaper() {

        // Loads from the same URL as the poster, but into a bitmap target instead of a view.
        Picasso.with(this)
                .load(urlImg + poster_path)
                .into(target);
    }

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, and a local one
     * could be collected before the bitmap arrives.
     */
    private Target target = new Target()
    {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
        {
            WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
            try
            {
                // setBitmap can throw IOException; it is only printed, so no toast is shown in
                // that case.
                wpm.setBitmap(bitmap);
                Toast.makeText(getBaseContext(), "changed+", Toast.LENGTH_SHORT).show();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {}

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts as Back.
        onBackPressed();
        return true;
    }






}
