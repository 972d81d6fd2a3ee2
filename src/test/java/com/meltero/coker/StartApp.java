package com.meltero.coker;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test (a plain test run doesn't pick it up): starts the app
 * under Robolectric, its host here, prints the URL its web view was told to load, then what the
 * app's web view client answers for each URL in the system property "urls".
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(100);
        System.out.println("Loaded: " + shadowOf(webView).getLastLoadedUrl());
        for (String url : System.getProperty("urls", "").split("\\s+")) {
            if (url.isEmpty()) continue;
            WebResourceResponse response = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, url);
            if (response == null)
                System.out.println(url + ": left to normal loading");
            else if (response.getData() == null)
                System.out.println(url + ": 404");
            else
                System.out.println(url + ": " + response.getMimeType() + "\n" + new String(response.getData().readAllBytes(), UTF_8));
        }
    }
}
