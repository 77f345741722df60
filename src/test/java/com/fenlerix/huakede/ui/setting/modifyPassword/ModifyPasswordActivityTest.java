/*
 * Tests the change-password screen under Robolectric, signed in and against a TestServer that is
 * stopped after each test. The first test walks through the field checks one at a time, each bad
 * entry answered by a toast with no request sent. The second reaches the screen from settings,
 * sees a refused change keep the user there, then sees an accepted one send the old and new
 * passwords and sign out.
 */
package com.fenlerix.huakede.ui.setting.modifyPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlerix.huakede.TestServer;
import com.fenlerix.huakede.stub.Phone;
import com.fenlerix.huakede.ui.login.LoginActivity;
import com.fenlerix.huakede.ui.setting.SettingActivity;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    private TestServer server;
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        TestServer.signIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void checksTheFieldsBeforeSending() {
        phone.open(ModifyPasswordActivity.class);
        // Five characters is one short of the 6 to 12 that the messages ask for; each later step
        // fixes the previous field and breaks the next.
        phone.type("mEtPassword", "12345").tap("btn_submit");
        assertEquals("请输入6-12位当前密码", phone.toast());
        phone.type("mEtPassword", "123456").type("mEtNewPassword", "12345").tap("btn_submit");
        assertEquals("请输入6-12位新密码", phone.toast());
        phone.type("mEtNewPassword", "1234567").type("mEtConfirmNewPassword", "12345").tap("btn_submit");
        assertEquals("请再次输入6-12位新密码", phone.toast());
        // The confirmation 7654321 has a valid length but differs from 1234567, so only the
        // mismatch is left to report.
        phone.type("mEtConfirmNewPassword", "7654321").tap("btn_submit");
        assertEquals("两次输入的新密码不一致", phone.toast());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void aRefusalStaysAndARightChangeSignsOut() throws Exception {
        server.answer("getUserInfo", "{\"resultCode\":1,\"data\":{\"lsList\":[{\"telPhone\":\"13800138000\"}]}}")
                .answer("appUpdatePassWord", "{\"resultCode\":0,\"message\":\"原密码错误\"}");
        phone.open(SettingActivity.class);
        // settle() lets the settings screen's profile load finish first; the loginNo expected
        // below is the telPhone from this getUserInfo reply.
        phone.settle().tap("tv_modify_password").type("mEtPassword", "123456").type("mEtNewPassword", "654321")
                .type("mEtConfirmNewPassword", "654321").tap("btn_submit");
        assertEquals(ModifyPasswordActivity.class, phone.top().getClass());
        server.answer("appUpdatePassWord", "{\"resultCode\":1}");
        phone.tap("btn_submit");
        RecordedRequest request = server.take("appUpdatePassWord");
        assertEquals("Bearer T1", request.getHeader("Authorization"));
        assertEquals("{\"newPasswd\":\"654321\",\"loginNo\":\"13800138000\",\"userId\":\"7\",\"oldPasswd\":\"123456\"}", request.getBody().readUtf8());
        assertEquals("修改成功，请重新登录", phone.toast());
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertEquals("", FastSharedPreferences.get("rbCube").getString("ticket", ""));
    }
}
