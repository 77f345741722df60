/*
 * Runs the splash screen's countdown under Robolectric and checks where it leaves to. With nothing
 * stored it goes to Login, and with a session it goes to Home. Tapping the countdown view goes to
 * Login at once. With a session the server is also asked for a start-up picture, and a click on
 * the picture opens its ad URL.
 */
package com.fenlerix.huakede.ui.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.fenlerix.huakede.TestServer;
import com.fenlerix.huakede.stub.Phone;
import com.fenlerix.huakede.ui.home.HomeActivity;
import com.fenlerix.huakede.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void withNothingStoredTheCountdownEndsOnLogin() {
        Phone phone = new Phone();
        assertEquals(SplashActivity.class, phone.start().getClass());
        // After 1000 ms the label reads "2 跳过", and 2500 ms more carry it past its end to Login.
        phone.settle(1000);
        assertEquals("2 跳过", phone.text("countDownView"));
        phone.settle(2500);
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void withASessionThePictureLinksAndTheCountdownEndsOnHome() throws Exception {
        TestServer server = new TestServer().answer("qryStartUpPic",
                "{\"resultCode\":1,\"data\":{\"lsList\":[{\"picUrl\":\"/1.png\",\"adUrl\":\"http://ad.example/a\"}]}}");
        TestServer.signIn();
        Phone phone = new Phone();
        phone.start();
        phone.settle(1000);
        // Tapping the picture area starts a view of the adUrl from the qryStartUpPic answer,
        // checked on the next started activity.
        phone.view("linear").performClick();
        assertEquals("http://ad.example/a", shadowOf(phone.app).getNextStartedActivity().getDataString());
        phone.settle(2500);
        assertEquals(HomeActivity.class, phone.top().getClass());
        server.stop();
    }

    @Test
    public void skipLeavesAtOnce() {
        Phone phone = new Phone();
        phone.start();
        phone.settle(500);
        assertEquals(LoginActivity.class, phone.tap("countDownView").top().getClass());
    }
}
