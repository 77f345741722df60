/*
 * Drives the login screen against TestServer in both modes, by SMS code and by password. It checks
 * the phone rules, the requests sent, the stored session and the way on to Home or the privacy
 * page.
 */
package com.fenlerix.huakede.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlerix.huakede.TestServer;
import com.fenlerix.huakede.stub.Phone;
import com.fenlerix.huakede.ui.home.HomeActivity;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A successful sign-in answer; its ticket and logNo end up in the rbCube store.
     */
    private static final String SIGNED_IN = "{\"resultCode\":1,\"data\":{\"userId\":\"7\",\"logNo\":\"13800138000\",\"ticket\":\"T1\"}}";
    private TestServer server;
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        phone.open(LoginActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void signsInByCodeAndKeepsTheSession() throws Exception {
        server.answer("sendCode", "{\"resultCode\":1,\"message\":\"验证码已发送\"}").answer("getLogin", SIGNED_IN);
        phone.type("mPhone", "13800138000").tap("btn_get_code");
        assertEquals("验证码已发送", phone.toast());
        // While the code countdown runs, the button is disabled and its label ends in 秒后重新获取.
        assertFalse(phone.view("btn_get_code").isEnabled());
        assertTrue(phone.text("btn_get_code").endsWith("秒后重新获取"));
        // The code is asked for with the phone number in the query.
        assertEquals("/app/sendCode?telPhone=13800138000", server.take("sendCode").getPath());

        phone.type("mEtVerificationCode", "123456").tap("btn_login");
        // Code sign-in posts to getLogin with telPhone, then vCode.
        assertEquals("{\"telPhone\":\"13800138000\",\"vCode\":\"123456\"}", server.take("getLogin").getBody().readUtf8());
        assertEquals(HomeActivity.class, phone.top().getClass());
        assertEquals("T1", FastSharedPreferences.get("rbCube").getString("ticket", ""));
        assertEquals("13800138000", FastSharedPreferences.get("rbCube").getString("logNo", ""));

        // A later start skips the form.
        phone.open(LoginActivity.class);
        assertEquals(HomeActivity.class, phone.top().getClass());
    }

    @Test
    public void checksThePhoneBeforeAskingForACode() {
        // An empty phone and a ten-digit one each get their own toast, and neither disables the
        // code button.
        phone.tap("btn_get_code");
        assertEquals("请输入手机号", phone.toast());
        phone.type("mPhone", "1380013800").tap("btn_get_code");
        assertEquals("手机号格式不正确", phone.toast());
        assertTrue(phone.view("btn_get_code").isEnabled());
    }

    @Test
    public void signsInByPasswordOfSixToTwelveCharacters() throws Exception {
        server.answer("login", SIGNED_IN);
        phone.tap("btn_change_way");
        // Switching to password mode relabels the switch to offer code login and masks the same
        // field, one dot per character.
        assertEquals("验证码登录", phone.text("btn_change_way"));
        phone.type("mPhone", "13800138000").type("mEtVerificationCode", "12345");
        assertTrue(phone.screen().contains("[mEtVerificationCode] •••••"));
        phone.tap("btn_login");
        // Five characters are refused before any request is made.
        assertEquals("请输入6-12位密码", phone.toast());
        phone.type("mEtVerificationCode", "123456").tap("btn_login");
        // Password sign-in posts to login, with password before loginNo.
        assertEquals("{\"password\":\"123456\",\"loginNo\":\"13800138000\"}", server.take("login").getBody().readUtf8());
        assertEquals(HomeActivity.class, phone.top().getClass());
    }

    @Test
    public void showsTheServersRefusal() {
        server.answer("getLogin", "{\"resultCode\":0,\"message\":\"验证码错误\"}");
        phone.type("mPhone", "13800138000").type("mEtVerificationCode", "000000").tap("btn_login");
        // A resultCode 0 shows the server's message, and the app stays on Login.
        assertEquals("验证码错误", phone.toast());
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void thePrivacyLinkOpensThePolicy() {
        phone.tapLink("touch_fix_tv");
        // Compared by simple name, since PrivacyActivity is not imported here.
        assertEquals("PrivacyActivity", phone.top().getClass().getSimpleName());
    }
}
