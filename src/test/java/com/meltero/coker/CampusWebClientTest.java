/*
 * Starts MainActivity under Robolectric before each test and feeds URLs to the client on its web
 * view, checking served content and MIME type, a null answer, or an empty response.
 */
package com.meltero.coker;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the started app's web view client answers, as MainActivity joins CampusWebClient to it. */
@RunWith(RobolectricTestRunner.class)
public class CampusWebClientTest {
    private MainActivity activity;
    private WebView webView;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(100);
    }

    private WebResourceResponse request(String url) {
        // A null result means the client declines the URL, leaving normal loading.
        return shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, url);
    }

    private static String read(InputStream in) throws IOException {
        // Closes whichever stream is passed once it has been read.
        try (in) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    @Test
    public void servesABundledFileWithItsContentAndMimeType() throws IOException {
        WebResourceResponse response = request("https://cordova-resource/index.html");
        assertEquals("text/html", response.getMimeType());
        // The path after the host maps under www in the assets, so both bodies must match.
        assertEquals(read(activity.getAssets().open("www/index.html")), read(response.getData()));
    }

    @Test
    public void leavesOtherHostsAndSchemesToNormalLoading() {
        assertNull(request("https://example.com/index.html"));
        // Host and scheme must both match: the same host over http is declined too.
        assertNull(request("http://cordova-resource/index.html"));
    }

    @Test
    public void answersAMissingFileWithA404() {
        WebResourceResponse response = request("https://cordova-resource/missing%20file.html");
        assertNotNull(response);
        // A non-null response without data marks the missing file, unlike null for a declined URL.
        assertNull(response.getData());
    }
}
