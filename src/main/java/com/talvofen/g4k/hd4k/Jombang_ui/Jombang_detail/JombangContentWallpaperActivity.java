/*
 * Shows a wallpaper image and sets it as the device wallpaper when a button is tapped. The image
 * URL is built from a prefix chosen by sts_content_pub in "file_pub" preferences plus the poster
 * path extra, and is displayed through Picasso. The button reloads the same URL into the target
 * field, whose onBitmapLoaded stretches the bitmap to the display's pixel size and passes it to
 * WallpaperManager. A banner ad is added only when sts_admob is "Y".
 */
package com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talvofen.g4k.hd4k.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;

public class JombangContentWallpaperActivity extends AppCompatActivity {

    ImageView imageView_poster_path;


    String poster_path, title;

    /**
     * Despite its name, this button triggers setResourceWallpaper rather than any favorite
     * handling.
     */
    Button btn_favorite;

    String base_url_pub, keyword_img_pub, base_url_bypass, keyword_img_bypass, sts_content_pub, urlImg;
    LinearLayout adslyout_banner_1, adslyout_data;

    // ADMOB
    String APP_ID, BANNER, INTERSTITIAL, VID, sts_admob, sts_inter_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are required: the bundle and its "title" value are dereferenced without null
        // checks.
        Bundle bundle = getIntent().getExtras();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jombang_content_wallpaper);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        SharedPreferences sp = getSharedPreferences("file_admob", Activity.MODE_PRIVATE);
        APP_ID = sp.getString("APP_ID", "");
        BANNER = sp.getString("BANNER", "");
        sts_admob = sp.getString("sts_admob", "");
        sts_inter_list = sp.getString("sts_inter_list", "");

        title = bundle.getString("title");
        poster_path = bundle.getString("poster_path");

        setTitle(title.toUpperCase());

        imageView_poster_path = findViewById(R.id.imageView_poster_path);


        SharedPreferences sp2 = getSharedPreferences("file_pub", Activity.MODE_PRIVATE);
        base_url_pub = sp2.getString("base_url_pub", "");
        keyword_img_pub = sp2.getString("keyword_img_pub", "");
        base_url_bypass = sp2.getString("base_url_bypass", "");
        keyword_img_bypass = sp2.getString("keyword_img_bypass", "");
        sts_content_pub = sp2.getString("sts_content_pub", "");

        // Only "CA" and "CN" set urlImg; any other value leaves it null, so both the preview and
        // the wallpaper load use "null" plus poster_path.
        switch (sts_content_pub) {
            case "CA":
                urlImg = base_url_pub + keyword_img_pub;
                break;
            case "CN":
                urlImg = base_url_bypass + keyword_img_bypass;
                break;
        }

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

        btn_favorite = findViewById(R.id.btn_favorite);
        btn_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResourceWallpaper();
            }
        });

    }


    /**
     * The same URL as the preview is loaded again, this time into target, and is usually served
     * from Picasso's cache.
     */
    private void setResourceWallpaper() {
        Picasso.with(this).load(urlImg + poster_path).into(target);
    }

    /**
     * Kept in a field because Picasso holds targets only weakly; a Target created inline could be
     * garbage-collected before the bitmap arrives.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            try {
                // Reads the current display size in pixels, which sets both the scaled bitmap's
                // size and the size the wallpaper is asked to have.
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getMetrics(metrics);

                int height = metrics.heightPixels;
                int width = metrics.widthPixels;

                // Stretches to exactly width by height without keeping the aspect ratio: a
                // 1000x1000 image on a 1080x1920 display becomes 1080x1920, which distorts it
                // vertically.
                Bitmap resized = Bitmap.createScaledBitmap(bitmap, width, height, true);

                WallpaperManager wallpaperManager = WallpaperManager.
                        getInstance(getApplicationContext());
                // Asks for a wallpaper the size of one screen, so launchers have no extra width to
                // scroll across.
                wallpaperManager.setWallpaperOffsetSteps(1, 1);
                wallpaperManager.suggestDesiredDimensions(width, height);

                try {
                    // An IOException from setBitmap is handled by the inner catch; any runtime
                    // failure from the metrics, the scaling or the wallpaper service falls to the
                    // outer catch and its own toast.
                    wallpaperManager.setBitmap(resized);
                    Toast.makeText(getBaseContext(), "changed+", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getBaseContext(), "error changed+", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                Log.e("", e.toString());
                Toast.makeText(getBaseContext(), "error fit screen ", Toast.LENGTH_SHORT).show();
            }

        }

        // A failed download produces no message, so a tap then appears to do nothing.
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * The action bar's up arrow behaves exactly like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


}
