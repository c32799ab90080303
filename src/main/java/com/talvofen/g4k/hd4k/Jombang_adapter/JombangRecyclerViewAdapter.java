/*
 * Shows a list of JombangPost items in one row layout and opens a detail screen when a row is
 * tapped. On bind, each row gets a JombangItemClickListener that picks an activity from the post's
 * category id and passes the post's fields as intent extras. A tap goes first to the view holder's
 * onClick. That method shows a progress dialog and reads ad flags from the "file_admob"
 * preferences. It may then load an interstitial before it calls that listener. Every click path
 * dismisses the dialog.
 */
package com.talvofen.g4k.hd4k.Jombang_adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.talvofen.g4k.hd4k.Jombang_entity.JombangPost;
import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail.JombangContentBookActivity;
import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail.JombangContentHomeActivity;
import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail.JombangContentMp3Activity;
import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail.JombangContentMp4Activity;
import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail.JombangContentWallpaperActivity;
import com.talvofen.g4k.hd4k.Jombang_utility.JombangTools;
import com.talvofen.g4k.hd4k.R;

import java.util.List;

public class JombangRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final Context mContext;
    /**
     * getItemViewType returns only this value, so every row is built from the same layout.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    /**
     * Stored as passed in; onBindViewHolder casts each element to JombangPost, so any other
     * element type throws ClassCastException when bound.
     */
    private final List<Object> mRecyclerViewItems;
    /**
     * One field shared by every holder of this adapter; each click replaces it with the dialog it
     * just opened.
     */
    ProgressDialog progressDialog;
    Dialog dialog;
    /**
     * These ad settings are overwritten from preferences on every click, so they hold the values
     * read by the latest click.
     */
    String APP_ID;
    String INTERSTITIAL;
    String BANNER;
    String VID;
    String sts_inter_list;
    String sts_admob;
    FrameLayout progressBarHolder;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;

    public JombangRecyclerViewAdapter(Context context, List<Object> recyclerViewItems) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemViewType(int position) {
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself; the
        // parent is still passed so the layout params resolve.
        View rowItem = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_jombang_recycler_view_gallery, parent, false);
        return new MenuItemViewHolder(rowItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
        final JombangPost post = (JombangPost) mRecyclerViewItems.get(i);
        menuItemHolder.title.setText(post.getJudulContentApk());
        // The post content is parsed as HTML, so tags render as styled text rather than appearing
        // literally.
        menuItemHolder.short_content.setText(Html.fromHtml(post.getContentApk()));
        menuItemHolder.date.setText(post.getSysdate());

        JombangTools.displayImageThumbnail(mContext, post, menuItemHolder.image);

        // A new listener is set on every bind, so a recycled holder opens the post it currently
        // shows, captured here as the final post, and not the one it showed before.
        menuItemHolder.setItemClickListener(new JombangItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Ids "1" to "5" map to the home, mp3, mp4, book and wallpaper screens. A null id
                // fails here before any screen opens.
                String kategori_apk = post.getIdKatApk();
                Log.d("Kategori_Apk", kategori_apk);
                Intent intent = null;
                switch (kategori_apk) {
                    case "1":
                        intent = new Intent(mContext, JombangContentHomeActivity.class);
                        break;
                    case "2":
                        intent = new Intent(mContext, JombangContentMp3Activity.class);
                        break;
                    case "3":
                        intent = new Intent(mContext, JombangContentMp4Activity.class);
                        break;
                    case "4":
                        intent = new Intent(mContext, JombangContentBookActivity.class);
                        break;
                    case "5":
                        intent = new Intent(mContext, JombangContentWallpaperActivity.class);
                        break;
                }

                // Unknown category: no detail screen to open
                if (intent == null) {
                    return;
                }

                // The extra keys do not match their values: "year" carries the post's date and
                // "release" carries its package name.
                intent.putExtra("poster_path", post.getImgApk());
                intent.putExtra("sinopsis", post.getContentApk());
                intent.putExtra("title", post.getJudulContentApk());
                intent.putExtra("year", post.getSysdate());
                intent.putExtra("release", post.getPackageNameApk());
                intent.putExtra("id", post.getIdApkContent());
                intent.putExtra("url_mp3_mp4",post.getUrlMp3Mp4());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * An inner (non-static) class, so click handling can use the adapter's context, dialog and ad
     * fields.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title, short_content, date, comment;
        private ImageView image;
        private LinearLayout lyt_parent;
        JombangItemClickListener itemClickListener;

        MenuItemViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            short_content = v.findViewById(R.id.short_content);
            date = v.findViewById(R.id.date);
            comment = v.findViewById(R.id.comment);
            image = v.findViewById(R.id.image);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            // The whole row is the click target, so a tap anywhere on it runs onClick below.
            v.setOnClickListener(this);
        }

        /**
         * onBindViewHolder sets this before the row can be tapped; onClick calls it on every path
         * that opens the item.
         */
        public void setItemClickListener(JombangItemClickListener ic)
        {
            this.itemClickListener=ic;
        }

        @Override
        public void onClick(final View v) {
            // Shown before any decision is made, so it covers the wait while an ad loads. Each
            // branch below dismisses it, either directly or in an ad callback.
            progressDialog = ProgressDialog.show(mContext, "Please wait.",
                    "Finding Data ...!", true);

            // Read at tap time for the even/odd test under "G". For example, positions 0 and 2 get
            // an ad and 1 and 3 do not. A row no longer in the adapter gives -1, and -1 % 2 is -1,
            // so it opens without an ad.
            final int index = getAdapterPosition();

            // The preferences are read again on every tap, so a change to the ad flags applies
            // from the next click without rebuilding the adapter. A missing key matches no case
            // and takes the default branch.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("file_admob", Context.MODE_PRIVATE);
            APP_ID = sharedPreferences.getString("APP_ID","");
            INTERSTITIAL = sharedPreferences.getString("INTERSTITIAL","");
            sts_admob = sharedPreferences.getString("sts_admob","");
            sts_inter_list = sharedPreferences.getString("sts_inter_list","");

            // "Y" lets sts_inter_list decide about an ad; "N" or any other value opens the item at
            // once.
            switch (sts_admob) {



                default:
                case "N":

                    progressDialog.dismiss();
                    // The listener ignores the position it is given and opens the post captured at
                    // bind time.
                    itemClickListener.onItemClick(v, getLayoutPosition());
                    break;
                case "Y":
                    switch (sts_inter_list) {
                        // "T", or any value but "G" and "F", opens the item without an ad.
                        default:
                        case "T":
                            progressDialog.dismiss();
                            itemClickListener.onItemClick(v, getLayoutPosition());
                            break;
                        case "G":
                            // Interstitial only on even positions
                            if (index % 2  != 0) {
                                progressDialog.dismiss();
                                itemClickListener.onItemClick(v, getLayoutPosition());
                                break;
                            } else {
                                // Each ad-bearing click creates and loads its own InterstitialAd,
                                // so no ad object is kept between clicks.
                                MobileAds.initialize(mContext, APP_ID);
                                final InterstitialAd admob = new InterstitialAd(mContext);
                                admob.setAdUnitId(INTERSTITIAL);
                                AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
                                admob.loadAd(adRequest);
                                admob.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        progressDialog.dismiss();
                                        admob.show();
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        progressDialog.dismiss();
                                        itemClickListener.onItemClick(v, getLayoutPosition());
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        progressDialog.dismiss();
                                        itemClickListener.onItemClick(v, getLayoutPosition());
                                    }
                                });
                            }
                            break;
                        // Unlike "G", an interstitial is requested on every tap whatever the row's
                        // position, with the same load, fail and close handling.
                        case "F":
                            MobileAds.initialize(mContext, APP_ID);
                            final InterstitialAd admob = new InterstitialAd(mContext);
                            admob.setAdUnitId(INTERSTITIAL);
                            AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
                            admob.loadAd(adRequest);
                            admob.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    progressDialog.dismiss();
                                    admob.show();
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    progressDialog.dismiss();
                                    itemClickListener.onItemClick(v, getLayoutPosition());
                                }

                                @Override
                                public void onAdClosed() {
                                    progressDialog.dismiss();
                                    itemClickListener.onItemClick(v, getLayoutPosition());
                                }
                            });
                            break;
                    }
                    // Leaves the outer switch once the inner one has chosen an ad path, so control
                    // does not fall through into the "N" handling.
                    break;
            }
        }
    }

}
