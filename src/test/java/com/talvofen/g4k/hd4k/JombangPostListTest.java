/*
 * Writes six posts as a JSON array to post_item_json.json, starts JombangWelcomeActivity on it and
 * lays the list out so every row exists as a child. Each test writes ad settings to the file_admob
 * preferences and then clicks rows. click reads the started intent straight after the click, while
 * afterLooper first runs pending main-looper work. Together they tell an immediate open from one
 * that waits on the interstitial.
 */
package com.talvofen.g4k.hd4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail.JombangContentBookActivity;
import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail.JombangContentHomeActivity;
import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail.JombangContentMp3Activity;
import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail.JombangContentMp4Activity;
import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail.JombangContentWallpaperActivity;
import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_slide.JombangWelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** The saved posts are listed, and a row click opens the post's screen. */
@RunWith(RobolectricTestRunner.class)
public class JombangPostListTest {

    /**
     * Category ids of the six posts, in row order: row i holds category CATEGORIES[i]. Row 5 holds
     * "9", the category that opens nothing.
     */
    private static final String[] CATEGORIES = {"1", "2", "3", "4", "5", "9"};

    private final Application app = RuntimeEnvironment.getApplication();
    private RecyclerView list;

    @Before
    public void showList() throws Exception {
        StringBuilder json = new StringBuilder("[");
        for (String category : CATEGORIES) {
            // The comma goes before every record but the first, because json.length() is 1 only
            // while the builder holds just "[". For example, category 3 gives title "Post 3",
            // image "p3.png" and date "2020-01-03 10:00:00".
            json.append(json.length() > 1 ? "," : "").append("{\"judul_content_apk\":\"Post ").append(category)
                    .append("\",\"content_apk\":\"text ").append(category)
                    .append("\",\"img_apk\":\"p").append(category).append(".png\",\"sysdate\":\"2020-01-0")
                    .append(category).append(" 10:00:00\",\"id_kat_apk\":\"").append(category)
                    .append("\",\"url_mp3_mp4\":\"http://media.test/").append(category)
                    .append("\",\"package_name_apk\":\"pkg\",\"id_apk_content\":\"").append(category).append("\"}");
        }
        try (FileOutputStream out = app.openFileOutput("post_item_json.json", Context.MODE_PRIVATE)) {
            // The array is closed here, before the activity reads the file in onCreate.
            out.write(json.append("]").toString().getBytes("UTF-8"));
        }
        JombangWelcomeActivity activity = Robolectric.setupActivity(JombangWelcomeActivity.class);
        list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // measure(0, 0) is UNSPECIFIED in both directions. The 4000 pixel high layout then binds
        // all six rows, so getChildAt(5) exists.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
    }

    private void ads(String stsAdmob, String stsInterList) {
        // commit writes synchronously, so the settings are in place before the next click.
        app.getSharedPreferences("file_admob", 0).edit()
                .putString("sts_admob", stsAdmob).putString("sts_inter_list", stsInterList).commit();
    }

    /** Clicks a row and returns what opened before the main looper ran anything else. */
    private Intent click(int position) {
        list.getChildAt(position).performClick();
        // Returns null when the click only scheduled work. Taking the intent removes it from the
        // queue, so each intent is seen once.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent afterLooper() {
        // idle runs all pending main-looper work, such as a queued ad answer, before the queue is
        // checked again.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void listsEverySavedPost() {
        assertEquals(CATEGORIES.length, list.getAdapter().getItemCount());
        for (int i = 0; i < CATEGORIES.length; i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.title);
            assertEquals("Post " + CATEGORIES[i], title.getText().toString());
        }
    }

    @Test
    public void eachCategoryOpensItsScreenWithThePostsExtras() {
        ads("N", "");
        // Rows 0 to 4 hold categories 1 to 5, and each should open the class at the same index.
        Class<?>[] screens = {JombangContentHomeActivity.class, JombangContentMp3Activity.class,
                JombangContentMp4Activity.class, JombangContentBookActivity.class,
                JombangContentWallpaperActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Intent opened = click(i);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // i + 1 is also the category, since CATEGORIES starts at "1". For example, i = 2
            // expects "Post 3" and a media URL ending in "/3".
            String n = String.valueOf(i + 1);
            assertEquals("Post " + n, opened.getStringExtra("title"));
            assertEquals("p" + n + ".png", opened.getStringExtra("poster_path"));
            assertEquals("text " + n, opened.getStringExtra("sinopsis"));
            // The post's sysdate is passed in the extra named year.
            assertEquals("2020-01-0" + n + " 10:00:00", opened.getStringExtra("year"));
            assertEquals("http://media.test/" + n, opened.getStringExtra("url_mp3_mp4"));
        }
    }

    @Test
    public void unknownCategoryOpensNothing() {
        ads("N", "");
        // Row 5 is category 9: neither the click itself nor the pending work starts any screen.
        assertNull(click(5));
        assertNull(afterLooper());
    }

    @Test
    public void interstitialRule() {
        // "T": no ad, the post opens at once.
        ads("Y", "T");
        assertEquals(JombangContentHomeActivity.class.getName(), click(0).getComponent().getClassName());

        // "G": an odd position opens at once; an even one waits for the interstitial's answer.
        ads("Y", "G");
        assertEquals(JombangContentMp3Activity.class.getName(), click(1).getComponent().getClassName());
        assertNull(click(2));
        // The Mp4 screen for row 2 appears only once afterLooper has run the queued work.
        assertEquals(JombangContentMp4Activity.class.getName(), afterLooper().getComponent().getClassName());

        // "F": every click waits for the interstitial's answer.
        ads("Y", "F");
        assertNull(click(1));
        assertEquals(JombangContentMp3Activity.class.getName(), afterLooper().getComponent().getClassName());
    }

    @Test
    public void unknownAdSettingsOpenThePostAtOnce() {
        // An empty sts_admob, and "Y" with an empty sts_inter_list, both take the open-at-once
        // path.
        for (String[] settings : new String[][] {{"", ""}, {"Y", ""}}) {
            ads(settings[0], settings[1]);
            assertEquals(JombangContentHomeActivity.class.getName(), click(0).getComponent().getClassName());
            // The post opens with no dialog showing in front of it.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
