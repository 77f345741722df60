/*
 * Exercises the password reset reached from Login's forget link against TestServer answers: a code
 * request by phone, then a reset with the code and a new password.
 */
package com.fenlerix.huakede.ui.forgetPassword;

import static org.junit.Assert.assertEquals;

import com.fenlerix.huakede.TestServer;
import com.fenlerix.huakede.stub.Phone;
import com.fenlerix.huakede.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private TestServer server;
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        // The server starts before Login opens so the app uses its URL; tapping mTvForgetPassword
        // puts the reset screen on top.
        server = new TestServer();
        phone.open(LoginActivity.class);
        phone.tap("mTvForgetPassword");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void resetsThePasswordWithACodeAndCloses() throws Exception {
        server.answer("forgetPasswordVcode", "{\"resultCode\":1,\"message\":\"验证码已发送\"}")
                .answer("forgetPassword", "{\"resultCode\":1,\"message\":\"密码已重置\"}");
        phone.type("mPhone", "13800138000").tap("btn_get_code");
        assertEquals("验证码已发送", phone.toast());
        // The code request carries the phone number in the query, not in a body.
        assertEquals("/app/forgetPasswordVcode?telPhone=13800138000", server.take("forgetPasswordVcode").getPath());
        phone.type("mEtVerificationCode", "123456").type("et_password", "new123").tap("btn_sure");
        // The reset body holds telPhone, password and vCode in this order.
        assertEquals("{\"telPhone\":\"13800138000\",\"password\":\"new123\",\"vCode\":\"123456\"}",
                server.take("forgetPassword").getBody().readUtf8());
        assertEquals("密码已重置", phone.toast());
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void checksTheFormAndKeepsTheScreenOnRefusal() {
        server.answer("forgetPassword", "{\"resultCode\":0,\"message\":\"验证码错误\"}");
        // Ten digits fail the phone check before any request is made.
        phone.type("mPhone", "1380013800").tap("btn_get_code");
        assertEquals("手机号格式不正确", phone.toast());
        // Five characters fall short of the 6 to 12 that the form needs.
        phone.type("mPhone", "13800138000").type("mEtVerificationCode", "000000").type("et_password", "12345").tap("btn_sure");
        assertEquals("请输入6-12位密码", phone.toast());
        phone.type("et_password", "123456").tap("btn_sure");
        // A resultCode 0 shows its message, and the reset screen stays on top.
        assertEquals("验证码错误", phone.toast());
        assertEquals(ForgetPasswordActivity.class, phone.top().getClass());
    }
}
