package com.fenlerix.huakede.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.TestServer;
import com.fenlerix.huakede.stub.Phone;
import com.fenlerix.huakede.ui.home.HomeActivity;
import com.fenlerix.huakede.ui.login.LoginActivity;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private TestServer server;
    /**
     * JUnit makes a new instance per test, so each test gets a fresh Phone, which makes
     * io-scheduled Rx work run at once on the caller's thread.
     */
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        server = new TestServer().answer("getUserInfo", "{\"resultCode\":1,\"data\":{\"lsList\":[{\"loginNo\":\"13800138000\","
                + "\"sexNo\":\"F\",\"telPhone\":\"13800138000\",\"userName\":\"小红\",\"avatar\":\"/avatar/1.png\",\"birthDay\":\"1990-05-01 00:00:00\"}]}}");
        TestServer.signIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void editsAndSavesTheProfile() throws Exception {
        server.answer("upload", "{\"resultCode\":1,\"data\":\"/avatar/3.png\"}").answer("updateUserApp", "{\"resultCode\":1}");
        phone.open(HomeActivity.class);
        phone.open(SettingActivity.class);
        // Opening both screens yields two getUserInfo requests; the first is dropped and the
        // second is the one checked.
        server.take("getUserInfo");
        RecordedRequest load = server.take("getUserInfo");
        assertEquals("/app/getUserInfo?userId=7", load.getPath());
        assertEquals("Bearer T1", load.getHeader("Authorization"));
        assertNotNull(load.getHeader("Cache-Control"));
        assertEquals("小红", phone.text("tv_nickname"));
        assertTrue(((RadioButton) phone.view("rbFemale")).isChecked());
        // The reply's "1990-05-01 00:00:00" must show as its date part only.
        assertEquals("1990-05-01", phone.text("tv_birthday"));
        assertEquals("13800138000", phone.text("tv_phone"));

        // Confirming the nickname dialog before anything is typed must be refused with a toast.
        phone.tap("relative_nickname").tapText("确定");
        assertEquals("昵称不能为空", phone.toast());
        phone.type("qmui_dialog_edit_input", "小明").tapText("确定");
        assertEquals("小明", phone.text("tv_nickname"));
        phone.tap("rbMale").tap("relative_birthday");
        ((NumberPicker) phone.view("picker_year")).setValue(1992);
        ((NumberPicker) phone.view("picker_month")).setValue(2);
        ((NumberPicker) phone.view("picker_day")).setValue(9);
        phone.tap("btn_confirm");
        assertEquals("1992-02-09", phone.text("tv_birthday"));

        File picture = new File(phone.app.getFilesDir(), "head.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Clearing the picture library's last-click time keeps its quick-repeat check from
        // dropping the tap on the head row.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        phone.tap("relative_head");
        LocalMedia media = new LocalMedia();
        media.setCutPath(picture.getPath());
        // The pick is delivered straight through the selector's static result listener, with the
        // cut path pointing at the three-byte file written above.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        phone.back();
        String upload = server.take("upload").getBody().readUtf8();
        assertTrue(upload, upload.contains("name=\"file\"; filename=\"head.png\""));

        phone.tap("btn_sure");
        RecordedRequest save = server.take("updateUserApp");
        assertEquals("Bearer T1", save.getHeader("Authorization"));
        // This is an exact string match, so key order matters; the capitalised Avatar carries
        // /avatar/3.png from the upload reply, and userId goes as the string "7".
        assertEquals("{\"birthDay\":\"1992-02-09\",\"sexNo\":\"M\",\"userName\":\"小明\",\"userId\":\"7\",\"Avatar\":\"/avatar/3.png\"}", save.getBody().readUtf8());
        assertEquals(HomeActivity.class, phone.top().getClass());
        assertEquals("小明", ((TextView) phone.top().findViewById(R.id.tv_name)).getText().toString());
        FastSharedPreferences prefs = FastSharedPreferences.get("rbCube");
        // Joining the three values lets one assertion show them all: sex M, birthday 1992-02-09
        // and the uploaded avatar path.
        assertEquals("M 1992-02-09 /avatar/3.png", prefs.getString("sexNo", "") + " " + prefs.getString("birthDay", "") + " " + prefs.getString("avatar", ""));
    }

    @Test
    public void aRefusedSaveStaysAndAnExpiredTicketSignsOut() {
        phone.open(SettingActivity.class);
        // resultCode 0 must leave the user on this screen with the server's message; resultCode 6
        // must also toast, then open login and clear the stored ticket.
        server.answer("updateUserApp", "{\"resultCode\":0,\"message\":\"保存失败\"}");
        phone.tap("btn_sure");
        assertEquals("保存失败", phone.toast());
        assertEquals(SettingActivity.class, phone.top().getClass());
        server.answer("updateUserApp", "{\"resultCode\":6,\"message\":\"登录已过期，请重新登录\"}");
        phone.tap("btn_sure");
        assertEquals("登录已过期，请重新登录", phone.toast());
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertEquals("", FastSharedPreferences.get("rbCube").getString("ticket", ""));
    }
}
