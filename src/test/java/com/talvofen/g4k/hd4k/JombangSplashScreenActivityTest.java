package com.talvofen.g4k.hd4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.talvofen.g4k.hd4k.Jombang_ui.Jombang_slide.JombangWelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** The splash's chain of requests, on the server that baseurl_pub names (this machine). */
@RunWith(RobolectricTestRunner.class)
public class JombangSplashScreenActivityTest {

    /**
     * The first request of every chain.
     */
    private static final String PUB_REQUEST = "/api.php?action=pub&keyword_id_pub=1";
    /**
     * A one-post body. The splash must store it exactly as sent, which assertWelcomeStarted
     * checks.
     */
    private static final String POSTS = "[{\"judul_content_apk\":\"Only post\",\"id_kat_apk\":\"1\"}]";

    private final Map<String, String> answers = new HashMap<>();
    /**
     * Paths listed here get DISCONNECT_AFTER_REQUEST, a transport failure rather than an HTTP
     * error.
     */
    private final List<String> failing = new ArrayList<>();
    /**
     * Every path, including failed ones, is added in arrival order on the server's thread. The
     * tests read it only after waiting.
     */
    private final List<String> asked = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                asked.add(path);
                if (failing.contains(path)) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
                }
                String body = answers.get(path);
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        // Keeps MockWebServer's per-request INFO logs out of the test output.
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        // The fixed port must match the address the splash uses. If the port is already taken,
        // start throws.
        server.start(InetAddress.getByName("127.0.0.1"), 8080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void answer(String stsAdmobPub, String stsContentPub, String stsAdmob) {
        // The URL ends with a slash, so "pub/" and "bypass/" become sub paths, giving base_url_pub
        // "<base>pub/".
        String base = server.url("/").toString();
        answers.put(PUB_REQUEST, "[{\"id_pub\":\"1\",\"nama_pub\":\"P\",\"base_url_pub\":\"" + base + "pub/\","
                + "\"base_url_bypass\":\"" + base + "bypass/\",\"keyword_admob_pub\":\"admob?apk=\","
                + "\"keyword_admob_bypass\":\"admob-bypass\",\"keyword_content_pub\":\"content?apk=\","
                + "\"keyword_content_bypass\":\"content-bypass\",\"keyword_img_pub\":\"img/\","
                + "\"keyword_img_bypass\":\"img-bypass/\",\"sts_admob_pub\":\"" + stsAdmobPub + "\","
                + "\"sts_content_pub\":\"" + stsContentPub + "\"}]");
        String admob = "[{\"APP_ID\":\"app\",\"BANNER\":\"banner\",\"INTERSTITIAL\":\"inter\",\"VID\":\"vid\","
                + "\"NATIVE\":\"native\",\"sts_admob\":\"" + stsAdmob + "\",\"sts_inter_list\":\"T\","
                + "\"app_name\":\"App\"}]";
        // The splash appends 7 to the pub keyword, so base "<base>pub/" and keyword "admob?apk="
        // give the path /pub/admob?apk=7.
        answers.put("/pub/admob?apk=7", admob);
        // Bypass keywords are requested as they are, with nothing appended.
        answers.put("/bypass/admob-bypass", admob);
        answers.put("/pub/content?apk=7", POSTS);
        answers.put("/bypass/content-bypass", POSTS);
    }

    private void assertWelcomeStarted() throws Exception {
        MainLooperWait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(JombangWelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The posts file must equal POSTS exactly.
        assertEquals(POSTS, savedPosts());
    }

    /** Starts the splash and checks that it asked for these, saved the posts and opened the list. */
    private void assertChainRuns(String... requests) throws Exception {
        JombangSplashScreenActivity splash =
                Robolectric.buildActivity(JombangSplashScreenActivity.class).setup().get();
        assertWelcomeStarted();
        // The splash finishes itself once it has opened the list.
        assertTrue(splash.isFinishing());
        // Comparing the whole list also shows that no extra or repeated request was made.
        assertEquals(List.of(requests), asked);
    }

    private String savedPosts() throws Exception {
        try (FileInputStream in = app.openFileInput("post_item_json.json");
             Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            // The \\A delimiter makes next() return the whole file as one token. An empty file
            // would throw NoSuchElementException.
            return scanner.next();
        }
    }

    @Test
    public void pubRoute_savesSettingsAndPosts_thenOpensTheList() throws Exception {
        // With "AA" and "CA" both later requests take the pub paths, as the expected list shows.
        answer("AA", "CA", "N");
        assertChainRuns(PUB_REQUEST, "/pub/admob?apk=7", "/pub/content?apk=7");
        SharedPreferences pub = app.getSharedPreferences("file_pub", 0);
        assertEquals("AA", pub.getString("sts_admob_pub", ""));
        assertEquals("img/", pub.getString("keyword_img_pub", ""));
        // The admob record's fields are saved in file_admob.
        assertEquals("inter", app.getSharedPreferences("file_admob", 0).getString("INTERSTITIAL", ""));
    }

    @Test
    public void bypassRoute_withAds_opensTheListWhenNoInterstitialIsFilled() throws Exception {
        // With "AN" and "CN" both later requests go to the bypass paths. With sts_admob "Y" the
        // list still opens, because no interstitial is filled here.
        answer("AN", "CN", "Y");
        assertChainRuns(PUB_REQUEST, "/bypass/admob-bypass", "/bypass/content-bypass");
        assertEquals("Y", app.getSharedPreferences("file_admob", 0).getString("sts_admob", ""));
    }

    @Test
    public void unknownAdStatus_opensTheListWithoutAnInterstitial() throws Exception {
        answer("AA", "CA", "");
        assertChainRuns(PUB_REQUEST, "/pub/admob?apk=7", "/pub/content?apk=7");
    }

    @Test
    public void httpErrorAtAnyStep_showsRetry() throws Exception {
        // Removing one answer turns that request into a 404. The answers are rebuilt each round
        // while asked keeps growing, which these checks ignore.
        for (String request : List.of(PUB_REQUEST, "/pub/admob?apk=7", "/pub/content?apk=7")) {
            answer("AA", "CA", "N");
            answers.remove(request);
            JombangSplashScreenActivity splash =
                    Robolectric.buildActivity(JombangSplashScreenActivity.class).setup().get();
            View retry = splash.findViewById(R.id.btnRetry);

            // The 404 must stop the chain: the retry button shows, the progress bar is hidden and
            // no activity starts.
            MainLooperWait.until(() -> retry.getVisibility() == View.VISIBLE);

            assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());
            assertNull(shadowOf(app).peekNextStartedActivity());
        }
    }

    @Test
    public void failedPublisherRequest_showsRetryAndAToast() throws Exception {
        answer("AA", "CA", "N");
        failing.add(PUB_REQUEST);
        JombangSplashScreenActivity splash =
                Robolectric.buildActivity(JombangSplashScreenActivity.class).setup().get();
        View retry = splash.findViewById(R.id.btnRetry);

        MainLooperWait.until(() -> retry.getVisibility() == View.VISIBLE);

        // A dropped publisher request also shows this toast.
        assertEquals("Connection failed ... !!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void failedPostRequest_showsRetryWithoutToast_andRetryStartsTheChainAgain() throws Exception {
        answer("AA", "CA", "N");
        failing.add("/pub/content?apk=7");
        JombangSplashScreenActivity splash =
                Robolectric.buildActivity(JombangSplashScreenActivity.class).setup().get();
        View retry = splash.findViewById(R.id.btnRetry);
        MainLooperWait.until(() -> retry.getVisibility() == View.VISIBLE);
        // A dropped content request shows retry but no toast, unlike the publisher request.
        assertNull(ShadowToast.getTextOfLatestToast());

        failing.clear();
        // Requests from this index on belong to the retry.
        int before = asked.size();
        retry.performClick();

        assertWelcomeStarted();
        // Retry repeats the whole chain from the publisher request, not only the step that failed.
        assertEquals(List.of(PUB_REQUEST, "/pub/admob?apk=7", "/pub/content?apk=7"),
                asked.subList(before, asked.size()));
    }
}
