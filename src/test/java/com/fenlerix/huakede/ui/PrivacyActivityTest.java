/*
 * Opens the privacy screen under Robolectric and checks the URL its WebView loaded.
 */
package com.fenlerix.huakede.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenlerix.huakede.stub.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    @Test
    public void loadsThePolicyPage() {
        Phone phone = new Phone();
        phone.open(PrivacyActivity.class);
        // The WebView is found as the first child of the webview_container view, not by an id of
        // its own.
        WebView web = (WebView) ((ViewGroup) phone.view("webview_container")).getChildAt(0);
        assertEquals("http://web.policy-host.example/policy.html", shadowOf(web).getLastLoadedUrl());
    }
}
