/*
 * Drives the feedback screen of a signed-in user against TestServer. Blank text is refused
 * locally, a refusal from the server keeps the screen, success closes it, and resultCode 6 signs
 * the user out.
 */
package com.fenlerix.huakede.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenlerix.huakede.TestServer;
import com.fenlerix.huakede.stub.Phone;
import com.fenlerix.huakede.ui.login.LoginActivity;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private final Phone phone = new Phone();
    private TestServer server;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        // The server is made first because its constructor sets the Api base URL property before
        // the screen can send anything; signIn stores ticket T1 and userId 7 before the screen
        // opens.
        server = new TestServer();
        TestServer.signIn();
        screen = phone.open(FeedbackActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void sendsTheTextWithTheTicketAndCloses() throws Exception {
        // Two spaces count as empty, so only a toast shows and no request reaches the server.
        phone.type("et_content", "  ").tap("btn_submit");
        assertEquals("请输入反馈内容", phone.toast());
        assertTrue(server.requests.isEmpty());
        server.answer("feedback", "{\"resultCode\":0,\"message\":\"内容太短\"}");
        phone.type("et_content", "很好用").tap("btn_submit");
        RecordedRequest request = server.take("feedback");
        // The ticket goes as a Bearer header, and the JSON body carries the stored userId ahead of
        // the content.
        assertEquals("Bearer T1", request.getHeader("Authorization"));
        assertEquals("{\"userId\":\"7\",\"content\":\"很好用\"}", request.getBody().readUtf8());
        assertEquals("内容太短", phone.toast());
        assertFalse(screen.isFinishing());
        server.answer("feedback", "{\"resultCode\":1,\"message\":\"提交成功\"}");
        phone.tap("btn_submit");
        assertEquals("提交成功", phone.toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anExpiredTicketSignsOut() {
        // Besides the toast, code 6 sends the user to Login and empties the stored ticket.
        server.answer("feedback", "{\"resultCode\":6,\"message\":\"登录已过期，请重新登录\"}");
        phone.type("et_content", "很好用").tap("btn_submit");
        assertEquals("登录已过期，请重新登录", phone.toast());
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertEquals("", FastSharedPreferences.get("rbCube").getString("ticket", ""));
    }
}
