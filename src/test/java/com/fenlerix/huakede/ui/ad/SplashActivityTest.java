package com.fenlerix.huakede.ui.ad;

import static org.junit.Assert.assertEquals;

import com.fenlerix.huakede.stub.Phone;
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
        phone.settle(1000);
        assertEquals("2 跳过", phone.text("countDownView"));
        phone.settle(2500);
        assertEquals(LoginActivity.class, phone.top().getClass());
    }
}
