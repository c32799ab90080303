/*
 * Starts each detail screen with the extras the post list sends, and checks what it shows and
 * does. A MockWebServer on a free port serves the stub PDF for .pdf paths and the stub PNG for all
 * other paths. Paths containing "missing" get a 404, and every path is recorded in asked. file_pub
 * points the pub and bypass image URLs at this server, and file_admob turns ads off by default.
 * Work that ends on the main looper after a download is awaited with MainLooperWait or an explicit
 * idle.
 */
package com.talvofen.g4k.hd4k.Jombang_ui.Jombang_detail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.gms.ads.AdView;
import com.talvofen.g4k.hd4k.MainLooperWait;
import com.talvofen.g4k.hd4k.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okio.Buffer;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The detail screens, started as the post list starts them. */
@RunWith(RobolectricTestRunner.class)
public class JombangDetailScreensTest {

    /**
     * Toast texts from the book screen: one when no activity takes the PDF, one when the file is
     * not fetched or saved.
     */
    private static final String VIEW_FAILED = "No Application available to view PDF";
    private static final String DOWNLOAD_FAILED = "Download PDF failed";

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final List<String> asked = new ArrayList<>();
    private byte[] image;
    private byte[] pdf;

    @Before
    public void serveFiles() throws Exception {
        // Both paths are relative to the working directory of the test run.
        image = Files.readAllBytes(Paths.get("stubs/content/files/img/wallpaper.png"));
        pdf = Files.readAllBytes(Paths.get("stubs/content/files/media/sample.pdf"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getPath());
                if (request.getPath().contains("missing")) {
                    return new MockResponse().setResponseCode(404);
                }
                // Every path not ending in .pdf gets the image, so any poster name resolves.
                byte[] body = request.getPath().endsWith(".pdf") ? pdf : image;
                return new MockResponse().setBody(new Buffer().write(body));
            }
        });
        server.start();
        // "CA" selects the pub image URL. posterComesFromTheBypassImageUrlWithCN switches this to
        // "CN".
        app.getSharedPreferences("file_pub", 0).edit()
                .putString("base_url_pub", server.url("/").toString()).putString("keyword_img_pub", "img/")
                .putString("base_url_bypass", server.url("/bypass/").toString())
                .putString("keyword_img_bypass", "img/").putString("sts_content_pub", "CA").commit();
        ads("N");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void ads(String stsAdmob) {
        app.getSharedPreferences("file_admob", 0).edit().putString("sts_admob", stsAdmob).commit();
    }

    private <T extends Activity> T start(Class<T> screen, String title, String poster, String url) {
        // sinopsis carries HTML and year carries the post's date, as the list sends them.
        Intent intent = new Intent(app, screen).putExtra("title", title).putExtra("poster_path", poster)
                .putExtra("sinopsis", "<p>Story</p>").putExtra("year", "2020-01-02 10:00:00")
                .putExtra("url_mp3_mp4", url);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private Bitmap wallpaperAfterClick(Activity screen) throws Exception {
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        screen.findViewById(R.id.btn_favorite).performClick();
        // The wallpaper is set only after the poster download, so the test waits until the system
        // bitmap exists.
        MainLooperWait.until(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // "changed+" is the toast the screen shows once the wallpaper is set.
        assertEquals("changed+", ShadowToast.getTextOfLatestToast());
        return shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void article_showsThePost_andSetsItsPosterAsWallpaper() throws Exception {
        JombangContentHomeActivity screen = start(JombangContentHomeActivity.class, "My Post", "article.png", "u");

        // The screen shows the title in upper case.
        assertEquals("MY POST", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("2020-01-02 10:00:00", ((TextView) screen.findViewById(R.id.txt_year)).getText().toString());
        WebView synopsis = (WebView) screen.findViewById(R.id.webView_sinopsis);
        // The synopsis HTML reaches the WebView through loadDataWithBaseURL unchanged.
        assertEquals("<p>Story</p>", shadowOf(synopsis).getLastLoadDataWithBaseURL().data);

        Bitmap wallpaper = wallpaperAfterClick(screen);
        assertEquals(160, wallpaper.getWidth());
        // The poster URL is base_url_pub + keyword_img_pub + the name, here "/" + "img/" +
        // "article.png".
        assertTrue(asked.contains("/img/article.png"));
    }

    @Test
    public void posterComesFromTheBypassImageUrlWithCN() throws Exception {
        app.getSharedPreferences("file_pub", 0).edit().putString("sts_content_pub", "CN").commit();
        wallpaperAfterClick(start(JombangContentHomeActivity.class, "Post", "bypass.png", "u"));
        // With "CN" the URL is base_url_bypass + keyword_img_bypass + the name, giving
        // /bypass/img/bypass.png.
        assertTrue(asked.contains("/bypass/img/bypass.png"));
    }

    @Test
    public void audio_buttonStartsAndStopsTheStream() {
        String url = "http://media.test/song.mp3";
        // Registers the URL with a 1000 ms duration and no preparation delay, so prepareAsync
        // completes on the next looper idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        JombangContentMp3Activity screen = start(JombangContentMp3Activity.class, "Song", "a.png", url);
        ActionProcessButton button = (ActionProcessButton) screen.findViewById(R.id.btn_stratMp3);

        button.performClick();
        // Right after the click the player is still preparing. The idle delivers the prepared
        // callback, which starts playback.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(screen.mediaplayer).getState());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.mediaplayer).getState());
        assertEquals(DataSource.toDataSource(url), shadowOf(screen.mediaplayer).getDataSource());
        assertEquals("Stop", button.getText().toString());
        assertEquals(50, button.getProgress());

        // A second click releases the player and sets the mediaplayer field to null.
        button.performClick();
        assertNull(screen.mediaplayer);
        assertEquals("Play", button.getText().toString());
        assertEquals(0, button.getProgress());
    }

    @Test
    public void video_playsAtOnceWithoutAds() {
        // Both "N" and an empty value mean no ads, and the video starts during setup.
        for (String stsAdmob : new String[] {"N", ""}) {
            ads(stsAdmob);
            JombangContentMp4Activity screen = start(JombangContentMp4Activity.class, "Clip", "v.png", "http://media.test/clip.mp4");
            ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.videoView));
            assertEquals("http://media.test/clip.mp4", video.getVideoURIString());
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        }
    }

    @Test
    public void video_withAds_playsOnceTheBannerHasAnswered() {
        ads("Y");
        Intent intent = new Intent(app, JombangContentMp4Activity.class).putExtra("title", "Clip")
                .putExtra("url_mp3_mp4", "http://media.test/clip.mp4");
        // Only create is run. The video has no URI until the banner's listener runs on the next
        // idle.
        JombangContentMp4Activity screen = Robolectric.buildActivity(JombangContentMp4Activity.class, intent).create().get();
        ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.videoView));
        // Exactly one child: the AdView the screen puts in the banner container.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.adslyout_banner_1)).getChildCount());
        assertNull(video.getVideoURIString());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://media.test/clip.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // A later banner refresh answers again, and must not restart the video the user paused.
        ((VideoView) screen.findViewById(R.id.videoView)).pause();
        AdView banner = (AdView) ((ViewGroup) screen.findViewById(R.id.adslyout_banner_1)).getChildAt(0);
        // Calling the listener directly stands in for a later banner refresh.
        banner.getAdListener().onAdLoaded();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    }

    @Test
    public void book_downloadsThePdf_andOpensItInAViewer() throws Exception {
        // A viewer activity with a filter for file URIs of type application/pdf, so the view
        // intent resolves. checkActivities(true) makes startActivity throw when no activity
        // matches.
        ComponentName viewer = new ComponentName("org.viewer", "org.viewer.PdfActivity");
        IntentFilter pdfFiles = new IntentFilter(Intent.ACTION_VIEW);
        pdfFiles.addCategory(Intent.CATEGORY_DEFAULT);
        pdfFiles.addDataScheme("file");
        pdfFiles.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, pdfFiles);
        shadowOf(app).checkActivities(true);
        JombangContentBookActivity screen = start(JombangContentBookActivity.class, "My Book", "b.png",
                server.url("/files/book.pdf").toString());

        screen.findViewById(R.id.btn_favorite).performClick();
        MainLooperWait.until(() -> shadowOf(app).peekNextStartedActivity() != null);

        // The PDF is saved under testthreepdf in external storage, named after the title plus
        // ".pdf".
        File saved = new File(Environment.getExternalStorageDirectory(), "testthreepdf/My Book.pdf");
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(saved), view.getData());
        assertEquals("application/pdf", view.getType());
        // The saved file must equal the served PDF byte for byte.
        assertArrayEquals(pdf, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void book_withoutAViewer_saysSo() throws Exception {
        // No viewer is registered, so starting the view intent fails and the screen shows
        // VIEW_FAILED.
        shadowOf(app).checkActivities(true);
        JombangContentBookActivity screen = start(JombangContentBookActivity.class, "Other", "b.png",
                server.url("/files/other.pdf").toString());
        screen.findViewById(R.id.btn_favorite).performClick();
        MainLooperWait.until(() -> VIEW_FAILED.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void book_titleLeadingOutOfTheFolderOrAFailedDownload_saysSoAndOpensNothing() throws Exception {
        // A title containing "../" would lead out of the folder. The screen refuses before any
        // request is made, which the check on asked confirms.
        JombangContentBookActivity screen = start(JombangContentBookActivity.class, "../escape", "b.png",
                server.url("/files/escape.pdf").toString());
        screen.findViewById(R.id.btn_favorite).performClick();
        MainLooperWait.until(() -> DOWNLOAD_FAILED.equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(new File(Environment.getExternalStorageDirectory(), "escape.pdf").exists());
        assertFalse(asked.contains("/files/escape.pdf"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Clears toasts so that shownToastCount below counts only the second attempt.
        ShadowToast.reset();
        screen = start(JombangContentBookActivity.class, "Gone", "b.png", server.url("/files/missing.pdf").toString());
        screen.findViewById(R.id.btn_favorite).performClick();
        MainLooperWait.until(() -> DOWNLOAD_FAILED.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(asked.contains("/files/missing.pdf"));
        // The 404 produces exactly one toast, the download failure.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wallpaper_showsTheImage_andSetsItScaledToTheDisplay() throws Exception {
        // The image must still load and the wallpaper still be set with ads on.
        ads("Y");
        JombangContentWallpaperActivity screen = start(JombangContentWallpaperActivity.class, "Wall", "wall.png", "u");
        ImageView shown = (ImageView) screen.findViewById(R.id.imageView_poster_path);
        MainLooperWait.until(() -> shown.getDrawable() != null);

        Bitmap wallpaper = wallpaperAfterClick(screen);
        DisplayMetrics display = app.getResources().getDisplayMetrics();
        // The wallpaper screen scales the image to the display's width and height.
        assertEquals(display.widthPixels, wallpaper.getWidth());
        assertEquals(display.heightPixels, wallpaper.getHeight());
    }

    @Test
    public void pdfViewer_isRegistered_andLoadsDriveAsItIsAndOthersThroughTheDocsViewer() throws Exception {
        // getActivityInfo throws NameNotFoundException if the activity is not in the manifest,
        // which fails the test.
        app.getPackageManager().getActivityInfo(new ComponentName(app, JombangContentPdfActivity.class), 0);

        String drive = "https://drive.google.com/file/d/abc/view";
        WebView page = (WebView) start(JombangContentPdfActivity.class, "t", "p", drive).findViewById(R.id.webViewPdf);
        // A Drive link is loaded as it is.
        assertEquals(drive, shadowOf(page).getLastLoadedUrl());

        String other = "https://files.example.com/book.pdf";
        page = (WebView) start(JombangContentPdfActivity.class, "t", "p", other).findViewById(R.id.webViewPdf);
        // Any other URL is URL-encoded into the embedded docs viewer's url parameter.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Ffiles.example.com%2Fbook.pdf",
                shadowOf(page).getLastLoadedUrl());
    }
}
