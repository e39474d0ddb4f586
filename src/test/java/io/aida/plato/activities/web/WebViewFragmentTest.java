/*
 * Opens feature 208 as a signed-in user and checks the web page fragment. Its WebView must load
 * the page URL taken from the server's published web views. A tel: link handed to the WebView's
 * client must be passed on to other apps as a view intent.
 */
package io.aida.plato.activities.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import org.junit.Test;

/** Job 38: the WebViews feature loads its configured page; links the WebView can't show go to other apps. */
public class WebViewFragmentTest extends AppTestCase {

    @Test
    public void webPageLoadsTheConfiguredUrl() {
        Activity modal = openFeature(startToHome("ann@example.com", "1234"), "208");
        WebViewFragment page = (WebViewFragment) ((FragmentActivity) modal).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The configured page is stored under the test server's files, so the expected URL is
        // built from the server's base URL.
        String url = server.baseUrl() + "/files/pages/venue.html";
        assertTrue(app.waitFor(() -> page.webView != null
                && url.equals(shadowOf(page.webView).getLastLoadedUrl()), TIMEOUT));
        // The published web views must be fetched exactly once.
        assertEquals(1, server.requestCount("feature_selections/208/web_views/published"));

        // shouldOverrideUrlLoading returning true means the WebView does not load the link itself.
        // The test then checks the ACTION_VIEW intent started with the same tel: URI.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "tel:+15550100"));
        Intent dial = shadowOf(modal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:+15550100", dial.getDataString());
    }
}
