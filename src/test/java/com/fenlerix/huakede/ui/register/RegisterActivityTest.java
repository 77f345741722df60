/*
 * Drives registration, reached from Login's register link, against TestServer. It covers a code
 * request by phone, then registration with the code and a password, and the local checks that come
 * before it.
 */
package com.fenlerix.huakede.ui.register;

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
public class RegisterActivityTest {
    private TestServer server;
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        // The server starts before Login opens so the app uses its URL.
        server = new TestServer();
        phone.open(LoginActivity.class);
        phone.tap("mTvRegisterAccount");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void registersWithACodeAndCloses() throws Exception {
        server.answer("registerVcode", "{\"resultCode\":1,\"message\":\"验证码已发送\"}")
                .answer("register", "{\"resultCode\":1,\"message\":\"注册成功\"}");
        phone.type("mPhone", "13800138000").tap("btn_get_code");
        assertEquals("验证码已发送", phone.toast());
        // The code request carries the phone number in the query.
        assertEquals("/app/registerVcode?telPhone=13800138000", server.take("registerVcode").getPath());
        phone.type("mEtVerificationCode", "123456").type("et_password", "abc123").tap("btn_register");
        // The register body holds telPhone, password and vCode in this order.
        assertEquals("{\"telPhone\":\"13800138000\",\"password\":\"abc123\",\"vCode\":\"123456\"}",
                server.take("register").getBody().readUtf8());
        assertEquals("注册成功", phone.toast());
        // Success shows a toast and leaves Login on top.
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void checksTheFormAndShowsTheServersRefusal() {
        server.answer("register", "{\"resultCode\":0,\"message\":\"该手机号已注册\"}");
        // Local checks come in order: a ten-digit phone, an empty code, then a five-character
        // password, each with its own toast.
        phone.type("mPhone", "1380013800").tap("btn_register");
        assertEquals("手机号格式不正确", phone.toast());
        phone.type("mPhone", "13800138000").tap("btn_register");
        assertEquals("验证码不能为空", phone.toast());
        phone.type("mEtVerificationCode", "123456").type("et_password", "12345").tap("btn_register");
        assertEquals("请输入6-12位密码", phone.toast());
        phone.type("et_password", "123456").tap("btn_register");
        // Only once all checks pass does the server's refusal show, and the register screen stays.
        assertEquals("该手机号已注册", phone.toast());
        assertEquals(RegisterActivity.class, phone.top().getClass());
    }
}
