/*
 * Formats date strings and loads post thumbnails into image views. The date helper reparses text
 * in the "yyyy-MM-dd hh:mm:ss" pattern into the "MMMM dd, yyyy" pattern and returns an empty
 * string for blank or unparseable input. The thumbnail helper reads its base URL and keyword from
 * the "file_pub" preferences, appends the post's image name, and passes the result to Picasso. The
 * two methods share no state.
 */
package com.talvofen.g4k.hd4k.Jombang_utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.talvofen.g4k.hd4k.Jombang_entity.JombangPost;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JombangTools {
    public static String getFormatedDateSimple(String dateString) {

        if (dateString != null && !dateString.trim().equals("")) {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            SimpleDateFormat newDateFormat = new SimpleDateFormat("MMMM dd, yyyy");
            String dateStr = null;
            try {
                Date date = dateFormat.parse(dateString);
                dateStr = newDateFormat.format(date);

            } catch (ParseException e) {
                // Unparseable text yields the same empty string as blank input, so callers cannot
                // tell the two apart.
                return "";
            }
            return dateStr;
        } else {
            return "";
        }
    }


    // Builds the thumbnail URL from the stored settings chosen by the content status ("CA" or "CN") and loads it
    public static void displayImageThumbnail(Context context, JombangPost post, ImageView imgView) {
        String url = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("file_pub", Context.MODE_PRIVATE);
            String base_url_pub = sharedPreferences.getString("base_url_pub", "");
            String str_img_thumbnail_pub = sharedPreferences.getString("keyword_img_pub", "");
            String base_url_bypass = sharedPreferences.getString("base_url_bypass", "");
            String image_thumbnail_bypass = sharedPreferences.getString("keyword_img_bypass", "");
            String sts_content_pub = sharedPreferences.getString("sts_content_pub", "");
            // Any other status leaves url null, and then nothing is loaded.
            switch (sts_content_pub) {
                case "CA":
                    url = base_url_pub + str_img_thumbnail_pub;
                    break;

                case "CN":
                    url = base_url_bypass + image_thumbnail_bypass;
                    break;
            }
            // The post's image name is appended only after a known status has set a base, so it
            // never becomes the whole URL.
            if (url != null && post.getImgApk() != null && !post.getImgApk().equals("")) {
                url += post.getImgApk();
            }
            // isEmpty treats null as empty, so an unknown status, or empty settings with no image
            // name, loads nothing.
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(context).load(url).into(imgView);
                Log.e("url ", " " + url);
            }
        } catch (Exception e) {
            // Any failure, such as a null post, is only logged, and the view keeps whatever it
            // showed before.
            Log.e("KORAN", "Failed when display image - " + e.getMessage());
        }
    }
}
