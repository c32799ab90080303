/*
 * Shows a book's details from the starting Intent's extras and downloads its PDF when the button
 * is pressed. onCreate fills the text views and the HTML synopsis, reads ad settings from
 * file_admob and image settings from file_pub, loads the poster and may add a banner. The button
 * starts DownloadFile, which shows a dialog, writes the file into the testthreepdf folder of
 * external storage through JombangFileDownloader, and on success calls viewPDF. viewPDF rebuilds
 * that path from nama_file_pdf and hands it to a PDF viewer. Both file steps first check that the
 * path stays inside the folder.
 */
package com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import com.talvofen.g4k.hd4k.Jombang_utility.JombangFileDownloader;
import com.talvofen.g4k.hd4k.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

/*
 Fungsi Class ini adalah :
 Menampilkan detail konten buku dan mengunduh file PDF dari url_mp3_mp4,
 lalu membukanya dengan aplikasi pembaca PDF.
 */
public class JombangContentBookActivity extends AppCompatActivity {

    /**
     * Filled from the Intent extras in onCreate; title also sets the screen title and, with .pdf
     * appended, the file name.
     */
    String poster_path, title, sinopsis, year, release, url_mp3_mp4;
    int id;

    TextView txt_title, txtYear, txtRelase, txtDuration;
    WebView webView_sinopsis;

    LinearLayout adslyout_data, adslyout_banner_1;
    Button btn_favorite;

    // Id Admob
    String APP_ID, BANNER, INTERSTITIAL, VID;
    String sts_admob, sts_inter_list ;
    private ProgressDialog pDialog;


    /**
     * Built as title plus .pdf, e.g. title Atlas gives Atlas.pdf; the download writes under this
     * name and viewPDF reopens the file by it.
     */
    String nama_file_pdf;

    String base_url_pub, keyword_img_pub, base_url_bypass, keyword_img_bypass;
    String sts_content_pub, urlImg;

    ImageView imageView_poster_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting Intent must carry extras, since getExtras returns null otherwise, and title
        // must be present because it is upper-cased without a check.
        final Bundle bundle = getIntent().getExtras();
        // Used without a null check, so the activity's theme must supply an action bar.
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_jombang_content_book);

        // Missing keys read as empty strings, and an empty sts_admob or sts_content_pub matches
        // none of the switch cases below.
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

        // Disini Untuk Insialisasi Nama File Pdf dari data
        nama_file_pdf = title+".pdf";

        JombangContentBookActivity.this.setTitle(title.toUpperCase());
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
        // sinopsis is treated as HTML markup with a null base URL, so relative links in it have
        // nothing to resolve against.
        webView_sinopsis.loadDataWithBaseURL(null, sinopsis , mime, encoding, null);

        SharedPreferences sharedPreferencespub = getSharedPreferences("file_pub",MODE_PRIVATE);
        base_url_pub   = sharedPreferencespub.getString("base_url_pub", "");
        keyword_img_pub   = sharedPreferencespub.getString("keyword_img_pub", "");
        base_url_bypass   = sharedPreferencespub.getString("base_url_bypass", "");
        keyword_img_bypass   = sharedPreferencespub.getString("keyword_img_bypass", "");
        sts_content_pub = sharedPreferencespub.getString("sts_content_pub", "");


        btn_favorite = findViewById(R.id.btn_favorite);

        // CA joins base_url_pub and keyword_img_pub, and CN joins base_url_bypass and
        // keyword_img_bypass; e.g. prefix B/ and keyword k/ with poster_path p.jpg load B/k/p.jpg.
        // Any other value leaves urlImg null.
        switch (sts_content_pub) {
            case "CA":
                urlImg = base_url_pub + keyword_img_pub;
                break;

            case "CN":
                urlImg = base_url_bypass + keyword_img_bypass;
                break;
           }

        Picasso.with(getApplication())
                .load(urlImg + poster_path)  // Url baru dari konten sumber dan Path dari data
                .fit()  // data Image yang sesuaikan ukuran dengan ImageView
                .into(imageView_poster_path);

        adslyout_data = findViewById(R.id.adslyout_data);
        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);

        // Only Y adds an ad: a banner-sized AdView with the stored BANNER unit id, placed in
        // adslyout_banner_1 and loaded; N or any other value shows nothing.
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

        btn_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads url_mp3_mp4 and nama_file_pdf at click time, and each click starts a
                // separate download task.
                downloadPDF(url_mp3_mp4,nama_file_pdf);
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts as Back, and returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }


    /**
     * Fungsi ini berfungsi untuk executor ke class Async Task Download File
     * @param fileUrl
     * @param fileName
     */
    public void downloadPDF(String fileUrl,String fileName) {
        // The URL and the name reach doInBackground as strings[0] and strings[1], so the order of
        // these arguments matters.
        new DownloadFile().execute(fileUrl, fileName);
    }

    /**
     * Asynchronus Task to download file
     */
    private class DownloadFile extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the activity field so that onPostExecute can dismiss it.
            pDialog = ProgressDialog.show(JombangContentBookActivity.this, "Please wait.", "Finding Data ...!", true);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "testthreepdf");
            // The result of mkdir is ignored; it is false when the folder already exists, as it
            // does after the first download.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);
            // Rejects names that resolve outside the folder, e.g. ../a.pdf; returning false skips
            // the download, and onPostExecute then reports failure.
            if (!isInsideFolder(folder, pdfFile)) {
                return false;
            }

            try{
                // A failure here is only logged, and the download below is still attempted; it
                // then fails as well when the file cannot be written.
                pdfFile.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
            // The downloader's boolean becomes the task result passed to onPostExecute.
            return JombangFileDownloader.downloadFile(fileUrl, pdfFile);
        }
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Dismissed before the result is checked, so the dialog closes on either outcome.
            pDialog.dismiss();
            // A rejected name or a failed download opens nothing.
            if (!result) {
                Toast.makeText(getApplicationContext(), "Download PDF failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "View PDf successfully", Toast.LENGTH_SHORT).show();
            // viewPDF rebuilds the path from nama_file_pdf, so it must match the name passed to
            // downloadPDF.
            viewPDF();
        }
    }


    public void viewPDF() {
        // Rebuilds the same path as the download, from the same storage root, folder name and
        // nama_file_pdf.
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/testthreepdf/" + nama_file_pdf );
        File folder = new File(Environment.getExternalStorageDirectory(), "testthreepdf");
        // Same containment check as the download; a rejected path returns without a message.
        if (!isInsideFolder(folder, pdfFile)) {
            return;
        }
        Uri path = Uri.fromFile(pdfFile);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try{
            // Throws ActivityNotFoundException when no installed app handles application/pdf,
            // which is caught below.
            startActivity(pdfIntent);
        }catch(ActivityNotFoundException e){
            Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compares canonical paths, which resolve .. segments and links, and adds a separator so that
     * a sibling such as testthreepdfX is not counted as inside. With folder /s/testthreepdf,
     * a/../b.pdf becomes /s/testthreepdf/b.pdf and passes, while ../b.pdf becomes /s/b.pdf and
     * fails. An IOException also returns false.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


}
