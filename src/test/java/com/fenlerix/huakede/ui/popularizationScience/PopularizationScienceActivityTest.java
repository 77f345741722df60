/*
 * Lists science articles from a qryArticleList answer and checks that tapping a title loads that
 * article's HTML into a WebView.
 */
package com.fenlerix.huakede.ui.popularizationScience;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenlerix.huakede.TestServer;
import com.fenlerix.huakede.stub.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopularizationScienceActivityTest {
    private final Phone phone = new Phone();
    private TestServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void listsTheArticlesAndOpensOne() throws Exception {
        // This endpoint's answer uses ReturnCode, IsSuccess and Data with capitalised fields,
        // unlike the resultCode shape of the other answers.
        server = new TestServer().answer("qryArticleList", "{\"ReturnCode\":1,\"IsSuccess\":true,\"Data\":["
                + "{\"Guid\":\"1\",\"Title\":\"体温\",\"Content\":\"<p>一</p>\"},{\"Guid\":\"2\",\"Title\":\"红外\",\"Content\":\"<p>二</p>\"}]}");
        phone.open(PopularizationScienceActivity.class);
        phone.settle();
        // The screen dump shows one tv_title row per article, in answer order.
        assertEquals("PopularizationScienceActivity\n  [tv_title] 体温\n  [tv_title] 红外", phone.screen());
        phone.tapText("红外");
        WebView web = (WebView) ((ViewGroup) phone.view("webview_container")).getChildAt(0);
        // The HTML is loaded as Base64 data, so it is decoded before comparing.
        assertEquals("<p>二</p>", new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT), "UTF-8"));
    }
}
