/*
 * Tests the change-phone screen under Robolectric, signed in and against a TestServer that is
 * stopped after each test. The first test checks that an empty or malformed number is refused by
 * toast on both the code and confirm buttons before any request is sent. The second asks for a
 * code, sees a wrong code refused with the reply's data text, then changes the number and is
 * signed out.
 */
package com.fenlerix.huakede.ui.setting.modifyPhone;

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
public class ModifyPhoneActivityTest {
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
    public void checksTheNumberBeforeSending() {
        phone.open(ModifyPhoneActivity.class);
        phone.tap("btn_get_code");
        assertEquals("请输入新手机号", phone.toast());
        // 1390000000 has ten digits, one short of the eleven in 13900000000 used later, so it must
        // be reported as malformed.
        phone.type("mPhone", "1390000000").tap("btn_get_code");
        assertEquals("手机号格式不正确", phone.toast());
        phone.type("mPhone", "").tap("btn_sure");
        assertEquals("请输入新手机号", phone.toast());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void changesThePhoneWithACodeAndSignsOut() throws Exception {
        server.answer("changeLoginNoVcode", "{\"resultCode\":1,\"message\":\"验证码已发送\"}")
                .answer("updateEmailOrTel", "{\"resultCode\":0,\"message\":\"失败\",\"data\":\"验证码错误\"}");
        phone.open(SettingActivity.class);
        phone.tap("tv_modify_phone").type("mPhone", "13900000000").tap("btn_get_code");
        assertEquals("验证码已发送", phone.toast());
        RecordedRequest code = server.take("changeLoginNoVcode");
        assertEquals("Bearer T1", code.getHeader("Authorization"));
        assertEquals("{\"telPhone\":\"13900000000\"}", code.getBody().readUtf8());
        phone.type("mEtVerificationCode", "000000").tap("btn_sure");
        // On failure the toast shows the reply's data (验证码错误), not its message (失败).
        assertEquals("验证码错误", phone.toast());
        assertEquals(ModifyPhoneActivity.class, phone.top().getClass());
        server.answer("updateEmailOrTel", "{\"resultCode\":1}");
        phone.type("mEtVerificationCode", "123456").tap("btn_sure");
        // Two updateEmailOrTel requests were made, the refused one and this one; the first is
        // dropped and the second's body is checked.
        server.take("updateEmailOrTel");
        assertEquals("{\"telPhone\":\"13900000000\",\"vCode\":\"123456\"}", server.take("updateEmailOrTel").getBody().readUtf8());
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertEquals("", FastSharedPreferences.get("rbCube").getString("ticket", ""));
    }
}
