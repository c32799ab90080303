/*
 * Runs a chain of three network requests before leaving the splash screen: publisher settings,
 * then ad settings, then content, with each request started from the previous one's success
 * callback. Publisher and ad settings are saved to the "file_pub" and "file_admob" preferences,
 * and status strings read back from them choose which base URL and keyword the next request uses.
 * The content body is written to a private file, then two chained animations play and the last
 * calls showInterstitial, which either waits on an interstitial ad or goes straight to
 * JombangWelcomeActivity. A failed request shows a retry button that restarts the chain from the
 * first request.
 */
package com.talvofen.g4k.hd4k;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.talvofen.g4k.hd4k.Jombang_entity.JombangAdmob;
import com.talvofen.g4k.hd4k.Jombang_entity.JombangPublisher;
import com.talvofen.g4k.hd4k.Jombang_service.Jombang_impl.JombangAdmobServiceImpl;
import com.talvofen.g4k.hd4k.Jombang_service.Jombang_impl.JombangPostServiceImpl;
import com.talvofen.g4k.hd4k.Jombang_service.Jombang_impl.JombangPublisherServiceImpl;
import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_slide.JombangWelcomeActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Values pass between steps through fields and preferences, and all of them are written inside
 * Retrofit callbacks, which on Android run on the main thread, so views and fields are touched
 * from one thread.
 */
public class JombangSplashScreenActivity extends Activity {

    Button btnRetry;

    /**
     * id_apk is appended to the publisher-side keywords in the "AA" and "CA" branches, and
     * keywordPub is the full publisher query, built once in onCreate.
     */
    String id_apk, baseurl_pub, keywordPub;

    private String keywordAd, keywordPost, baseurl;

    ProgressBar progressBar1;

    /**
     * Reassigned by each step to the preferences file that step writes.
     */
    SharedPreferences sharedPreferences;
    /**
     * The *_pub and *_bypass fields are copies of values stored in "file_pub", and the two status
     * fields below choose which set a step uses.
     */
    String base_url_pub;
    String keyword_admob_pub;
    String keyword_content_pub;
    String keyword_img_pub;

    String base_url_bypass;
    String keyword_admob_bypass;
    String keyword_content_bypass;
    String keyword_img_bypass;

    //status
    String sts_admob_pub, sts_content_pub;

    //admob
    String APP_ID, INTERSTITIAL, BANNER, VID,
            sts_admob, sts_inter_list;

    /**
     * Created when the rotate animation ends and dismissed in showInterstitial, so
     * showInterstitial must not run before that animation has ended.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jombang_splash_screen);

        btnRetry = findViewById(R.id.btnRetry);
        progressBar1 = findViewById(R.id.progressBar1);

        id_apk = getString(R.string.id_apk);

        baseurl_pub = getString(R.string.baseurl_pub);
        // The parts are joined as plain text, so keyword_api "a", keyword_pub "b" and
        // keyword_idPub "7" give "a?action=b&keyword_id_pub=7".
        keywordPub = getString(R.string.keyword_api)+
                "?action="+getString(R.string.keyword_pub)+
                "&keyword_id_pub="+getString(R.string.keyword_idPub);

        // The retry button stays hidden until a step fails.
        btnRetry.setVisibility(View.GONE);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reruns the whole chain from the publisher request, not only the step
                // that failed.
                progressBar1.setVisibility(View.VISIBLE);
                btnRetry.setVisibility(View.GONE);
                getDataPub();
            }
        });
        getDataPub();
    }

    /**
     * First step: fetches the publisher list, stores it in "file_pub" and starts getDataAdmob from
     * the success callback, so the steps never overlap.
     */
    private void getDataPub() {
        JombangPublisherServiceImpl jombangPublisherService = new JombangPublisherServiceImpl();
        jombangPublisherService.listData(baseurl_pub, keywordPub)
                .enqueue(new Callback<List<JombangPublisher>>() {
                    @Override
                    public void onResponse(Call<List<JombangPublisher>> call,
                                           Response<List<JombangPublisher>> response) {
                        // An HTTP error status has no body, and is a failed request like any other.
                        if (!response.isSuccessful()) {
                            onFailure(call, new HttpException(response));
                            return;
                        }

                        sharedPreferences = getSharedPreferences("file_pub", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Each item writes the same keys and commits, so with several items the
                        // last one's values win; an empty list writes nothing, and the reads below
                        // return values stored by an earlier run, or "" if there are none.
                        for (final JombangPublisher item : response.body()) {
                            editor.putString("id_pub", item.getIdPub().toString());
                            editor.putString("nama_pub", item.getNamaPub().toString());
                            editor.putString("base_url_pub", item.getBaseUrlPub().toString());
                            editor.putString("keyword_admob_pub", item.getKeywordAdmobPub().toString());
                            editor.putString("keyword_content_pub", item.getKeywordContentPub().toString());
                            editor.putString("keyword_img_pub", item.getKeywordImgPub().toString());
                            editor.putString("base_url_bypass", item.getBaseUrlBypass().toString());
                            editor.putString("keyword_admob_bypass", item.getKeywordAdmobBypass().toString());
                            editor.putString("keyword_content_bypass", item.getKeywordContentBypass().toString());
                            editor.putString("keyword_img_bypass", item.getKeywordImgBypass().toString());
                            editor.putString("sts_admob_pub", item.getStsAdmobPub().toString());
                            editor.putString("sts_content_pub", item.getStsContentPub().toString());
                            editor.commit();
                        }

                        // Values are read back from the file rather than from an item, so they
                        // reflect the last committed item or, for an empty list, what was stored
                        // earlier.
                        SharedPreferences preferences = getSharedPreferences("file_pub", MODE_PRIVATE);
                        base_url_pub        = preferences.getString("base_url_pub", "");
                        keyword_admob_pub   = preferences.getString("keyword_admob_pub", "");
                        keyword_content_pub = preferences.getString("keyword_content_pub", "");
                        keyword_img_pub     = preferences.getString("keyword_img_pub", "");

                        base_url_bypass        = preferences.getString("base_url_bypass", "");
                        keyword_admob_bypass   = preferences.getString("keyword_admob_bypass", "");
                        keyword_content_bypass = preferences.getString("keyword_content_bypass", "");
                        keyword_img_bypass     = preferences.getString("keyword_img_bypass", "");

                        sts_admob_pub    = preferences.getString("sts_admob_pub", "");
                        sts_content_pub  = preferences.getString("sts_content_pub", "");

                        // Only "AA" and "AN" lead on. Any other value, including "" when nothing
                        // was ever stored, starts no further request and leaves the progress bar
                        // showing with the retry button hidden.
                        switch (sts_admob_pub){
                            case "AA":
                                baseurl     = base_url_pub;
                                // id_apk is appended with no separator, so a stored keyword "k="
                                // and id_apk "12" give "k=12"; the "AN" branch sends the bypass
                                // keyword as stored.
                                keywordAd   = keyword_admob_pub+id_apk;
                                getDataAdmob(baseurl, keywordAd);

                                break;
                            case "AN":
                                baseurl     = base_url_bypass;
                                keywordAd   = keyword_admob_bypass;
                                getDataAdmob(baseurl, keywordAd);

                                break;
                        }

                    }

                    @Override
                    public void onFailure(Call<List<JombangPublisher>> call, Throwable t) {
                        // Reached both on network errors and on non-2xx responses, and swaps the
                        // progress bar for the retry button.
                        Toast.makeText(getBaseContext(), "Connection failed ... !!!!", Toast.LENGTH_SHORT).show();
                        btnRetry.setVisibility(View.VISIBLE);
                        progressBar1.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Second step: fetches ad settings from the URL and keyword chosen in getDataPub, stores them
     * in "file_admob" for showInterstitial, then picks the content source.
     */
    private void getDataAdmob(String baseurl, String keywordAd) {
        JombangAdmobServiceImpl jombangAdmobService = new JombangAdmobServiceImpl();
        jombangAdmobService.listData(baseurl, keywordAd)
                .enqueue(new Callback<List<JombangAdmob>>() {
                    @Override
                    public void onResponse(Call<List<JombangAdmob>> call,
                                           Response<List<JombangAdmob>> response) {
                        if (!response.isSuccessful()) {
                            onFailure(call, new HttpException(response));
                            return;
                        }

                        sharedPreferences = getSharedPreferences("file_admob", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // The same rule as the publisher step holds here: the last item's values
                        // win, and an empty list leaves the earlier contents of "file_admob".
                        for (final JombangAdmob item : response.body()) {
                            editor.putString("APP_ID", item.getAPPID().toString());
                            editor.putString("BANNER", item.getBANNER().toString());
                            editor.putString("INTERSTITIAL", item.getINTERSTITIAL().toString());
                            editor.putString("VID", item.getVID().toString());
                            editor.putString("NATIVE", item.getNATIVE().toString());
                            editor.putString("sts_admob", item.getStsAdmob().toString());
                            editor.putString("sts_inter_list", item.getStsInterList().toString());
                            editor.putString("app_name", item.getAppName().toString());
                            editor.commit();
                        }

                        // The publisher values are read again from "file_pub", which still holds
                        // what getDataPub committed, so the choice below is made on the stored
                        // content status.
                        SharedPreferences preferences = getSharedPreferences("file_pub", MODE_PRIVATE);
                        base_url_pub        = preferences.getString("base_url_pub", "");
                        keyword_admob_pub   = preferences.getString("keyword_admob_pub", "");
                        keyword_content_pub = preferences.getString("keyword_content_pub", "");
                        keyword_img_pub     = preferences.getString("keyword_img_pub", "");

                        base_url_bypass        = preferences.getString("base_url_bypass", "");
                        keyword_admob_bypass   = preferences.getString("keyword_admob_bypass", "");
                        keyword_content_bypass = preferences.getString("keyword_content_bypass", "");
                        keyword_img_bypass     = preferences.getString("keyword_img_bypass", "");

                        sts_admob_pub    = preferences.getString("sts_admob_pub", "");
                        sts_content_pub  = preferences.getString("sts_content_pub", "");

                        // As in the ad step, only "CA" and "CN" lead on: "CA" appends id_apk to
                        // the publisher content keyword, "CN" uses the bypass URL and keyword
                        // unchanged, and any other value stops the chain with the progress bar
                        // still shown.
                        switch (sts_content_pub) {
                            case "CA":
                                getDataPost(base_url_pub, keyword_content_pub + id_apk);
                                break;
                            case "CN":
                                getDataPost(base_url_bypass, keyword_content_bypass);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<List<JombangAdmob>> call, Throwable t) {
                        Toast.makeText(getBaseContext(), "Connection failed ... !!!!", Toast.LENGTH_SHORT).show();
                        btnRetry.setVisibility(View.VISIBLE);
                        progressBar1.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Last network step: saves the raw content body to a private file and then starts the exit
     * animation.
     */
    private void getDataPost(String baseurl, String keywordPost) {
        JombangPostServiceImpl jombangPostService = new JombangPostServiceImpl();
        jombangPostService.listData(baseurl, keywordPost)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        try {
                            // string() reads the whole body at once. A read failure is caught by
                            // the outer IOException handler, which fails the step.
                            String result    = response.body().string();
                            // MODE_PRIVATE replaces any file of this name from an earlier run, so
                            // the file holds only the latest body.
                            String filename  = "post_item_json.json";
                            try {
                                // try-with-resources closes the stream before the animation
                                // starts, and also when write throws.
                                try (FileOutputStream fos = openFileOutput(filename, MODE_PRIVATE)) {
                                    fos.write(result.getBytes());
                                }
                                // The animation, and with it the move to the next screen, starts
                                // only after the file has been written. If the write throws, the
                                // step fails and the retry button appears.
                                loadingAnimation();
                                progressBar1.setVisibility(View.GONE);
                                btnRetry.setVisibility(View.GONE);
                            }catch (Exception ex){
                                ex.printStackTrace();
                                onFailure(call, ex);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call,
                                          Throwable t) {
                        // Unlike the two earlier steps, this failure path shows no toast; it only
                        // swaps the progress bar for the retry button.
                        btnRetry.setVisibility(View.VISIBLE);
                        progressBar1.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Plays the anti-rotate animation, then the rotate animation, then shows the progress dialog
     * with the fade-out and calls showInterstitial; listeners chain the steps because
     * startAnimation returns before the animation runs.
     */
    private void loadingAnimation() {
        final ImageView imageView = findViewById(R.id.imageView);
        final Animation rotateAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate);
        final Animation antiRotateAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.antirotate);
        final Animation abc_fade_out = AnimationUtils.loadAnimation(getBaseContext(), R.anim.abc_fade_out);

        imageView.startAnimation(antiRotateAnimation);
        // Setting the listener after startAnimation still works, because the animation only
        // advances on later frames, after this method has returned.
        antiRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The rotate animation's own listener, set below, takes over when this one ends.
                imageView.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog must exist before showInterstitial runs, since every path there
                // dismisses it; the true argument makes it indeterminate, with no progress value.
                progressDialog = ProgressDialog.show(JombangSplashScreenActivity.this, "Please wait.", "Finding Data ...!", true);
                // The fade-out plays while showInterstitial decides whether to wait for an ad.
                imageView.startAnimation(abc_fade_out);
                showInterstitial();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Reads the ad settings saved by getDataAdmob and either loads an interstitial or leaves for
     * the welcome screen.
     */
    public void showInterstitial(){
        // These values were stored by getDataAdmob. If nothing was stored, sts_admob is "".
        SharedPreferences preferences = getSharedPreferences("file_admob", MODE_PRIVATE);
        APP_ID = preferences.getString("APP_ID", "");
        INTERSTITIAL = preferences.getString("INTERSTITIAL", "");
        sts_admob = preferences.getString("sts_admob", "");
        sts_inter_list = preferences.getString("sts_inter_list", "");

        // "Y" loads an interstitial before moving on, and "N" or any other value moves on at
        // once.
        switch (sts_admob){
            case "Y":
                // Both the app ID and the ad unit ID come from the stored settings, so a step that
                // stored nothing leaves them as "".
                MobileAds.initialize(this, APP_ID);
                final InterstitialAd interstitialAd = new InterstitialAd(getApplication());
                interstitialAd.setAdUnitId(INTERSTITIAL);

                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("")
                        .build();
                interstitialAd.loadAd(adRequest);

                // Every outcome ends at the welcome screen: a failed load leaves at once, while a
                // loaded ad is shown first and leaving waits for onAdClosed.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Dismissing here removes the dialog before the ad is shown over the
                        // screen.
                        progressDialog.dismiss();
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        progressDialog.dismiss();
                        // finish() only marks this activity to close, so the intent below still
                        // starts, and the splash screen is not left on the back stack.
                        finish();
                        Intent intent = new Intent(getBaseContext(), JombangWelcomeActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdClosed() {
                        progressDialog.dismiss();
                        finish();
                        Intent intent = new Intent(getBaseContext(), JombangWelcomeActivity.class);
                        startActivity(intent);
                    }
                });

                break;
            default:
            // The default label has no statements or break of its own, so it falls through into
            // the "N" case.
            case "N":
                progressDialog.dismiss();
                finish();
                Intent intent = new Intent(getBaseContext(), JombangWelcomeActivity.class);
                startActivity(intent);
                break;
        }
    }

}
