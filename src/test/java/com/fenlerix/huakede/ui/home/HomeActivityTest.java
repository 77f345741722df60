/*
 * Drives the home screen of a signed-in user under Robolectric against TestServer and a simulated
 * USB thermometer. Each test reaches Home through Login with a stored session. The tests check the
 * profile drawer, the version check, signing out, single and continuous readings in body or object
 * mode, the spoken result and the Realm records that readings leave. Start taps are spaced in real
 * time, and readings are awaited by polling the shown temperature.
 */
package com.fenlerix.huakede.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.fenlerix.huakede.TestServer;
import com.fenlerix.huakede.bean.TemperatureRecordsBean;
import com.fenlerix.huakede.stub.Phone;
import com.fenlerix.huakede.ui.login.LoginActivity;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileDescriptor;
import java.util.Calendar;
import java.util.List;

import io.realm.Realm;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Profile answer for getUserInfo: sexNo M and a birthday in 2000 feed the sex and age shown in
     * the drawer.
     */
    private static final String USER = "{\"resultCode\":1,\"data\":{\"lsList\":[{\"loginNo\":\"13800138000\",\"sexNo\":\"M\","
            + "\"telPhone\":\"13800138000\",\"userName\":\"小华\",\"avatar\":\"/a.png\",\"birthDay\":\"2000-01-01 00:00:00\"}]}}";
    /**
     * The %d is the versionCode; setUp fills in 1, and a test later swaps in 2 to make a newer
     * version appear.
     */
    private static final String VERSION = "{\"resultCode\":1,\"data\":{\"versionCode\":%d,\"versionPath\":\"/apk/h.apk\",\"versionDesc\":\"修复测温问题\"}}";
    private final FastSharedPreferences prefs = FastSharedPreferences.get("rbCube");
    private TestServer server;
    private Phone phone;
    /**
     * Set when the test object is built, so the first tapStart may also wait out the rest of 1100
     * ms counted from then.
     */
    private long lastStart = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        // Answers are registered before any screen opens, so the calls Home makes on start find
        // them.
        server = new TestServer().answer("getUserInfo", USER).answer("qryLastAppVersion", String.format(VERSION, 1));
        // Clips are told apart by their place in the app's package.
        DataSource.setFileDescriptorTransform(new DataSource.FileDescriptorTransform() {
            @Override
            public String toString(FileDescriptor fd, long offset) {
                // Names a clip by its offset alone, the same text the playback check builds from
                // the asset's start offset.
                return "at " + offset;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        phone.thermometer.detach();
        server.stop();
    }

    /** A stored session skips the login form, which opens Home with the ticket and userId. */
    private void openHome() {
        TestServer.signIn();
        phone.open(LoginActivity.class);
        phone.settle();
    }

    private void ready() {
        // Attaches the device and grants its USB permission, 300 ms apart, so the app reports it
        // ready before a measurement.
        phone.thermometer.attach();
        phone.settle(300);
        phone.thermometer.answerPermission(true);
        phone.settle(300);
    }

    /** Start or Stop: the app drops a second tap within a real second. */
    private void tapStart() throws InterruptedException {
        // Sleeps until 1100 ms have passed since the previous tap: with the last tap at 1000 and
        // now at 1500 it sleeps 600; at 2100 or later it does not sleep.
        Thread.sleep(Math.max(0, lastStart + 1100 - System.currentTimeMillis()));
        lastStart = System.currentTimeMillis();
        phone.tap("btn_start");
    }

    private void choose(String... choices) {
        // Opens the type picker, taps each named option in order and confirms with 确定.
        phone.tap("tv_detectionType");
        for (String choice : choices) {
            phone.tapText(choice);
        }
        phone.tapText("确定");
    }

    private void waitFor(String temp) {
        // Polls at most 80 times, 100 ms each, so for up to 8 s; the assert then reports the last
        // text if it never matched.
        for (int i = 0; i < 80 && !phone.text("tv_temp").equals(temp); i++) {
            phone.settle(100);
        }
        assertEquals(temp, phone.text("tv_temp"));
    }

    private static List<TemperatureRecordsBean> records() {
        return Realm.getDefaultInstance().where(TemperatureRecordsBean.class).findAll();
    }

    private ShadowMediaPlayer player() {
        // Reads the top activity's private mediaPlayer field by reflection, so renaming that field
        // breaks these checks.
        return shadowOf(ReflectionHelpers.<MediaPlayer>getField(phone.top(), "mediaPlayer"));
    }

    @Test
    public void showsTheProfileAndOffersANewerVersion() throws Exception {
        openHome();
        RecordedRequest request = server.take("getUserInfo");
        // userId 7 and ticket T1 come from signIn.
        assertEquals("/app/getUserInfo?userId=7", request.getPath());
        assertEquals("Bearer T1", request.getHeader("Authorization"));
        phone.tap("relative_sideslip");
        assertEquals("小华", phone.text("tv_name"));
        assertEquals("男", phone.text("tv_sex"));
        // The age is this year minus the birth year 2000.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2000), phone.text("tv_age"));
        assertEquals("13800138000", phone.text("tv_phone"));
        assertEquals("v1.0.0", phone.text("tv_version"));

        // With versionCode 1 the app says it is up to date; with 2 it shows a dialog holding
        // versionDesc.
        phone.tap("relative_version");
        assertEquals("已是最新版本", phone.toast());
        server.answer("qryLastAppVersion", String.format(VERSION, 2));
        phone.tap("relative_version");
        assertTrue(phone.screen().contains("修复测温问题"));
    }

    @Test
    public void signsOutByHandAndWhenTheTicketIsUnknown() {
        openHome();
        phone.tap("relative_sideslip");
        // Quitting by hand clears the ticket. Afterwards, a getUserInfo answer of resultCode 6 on
        // reopening Home clears userId and returns to Login with its message.
        phone.tap("relative_quit").tapText("退出登录");
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertEquals("", prefs.getString("ticket", ""));

        server.answer("getUserInfo", "{\"resultCode\":6,\"message\":\"登录已过期，请重新登录\"}");
        openHome();
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertEquals("登录已过期，请重新登录", phone.toast());
        assertEquals("", prefs.getString("userId", ""));
    }

    @Test
    public void measuresBodyOnceAndShowsEachUsbState() throws Exception {
        openHome();
        tapStart();
        // With no device, Start shows a tip dialog, which 知道了 dismisses.
        assertEquals("请插入测温设备", phone.text("tv_tip_content"));
        phone.tapText("知道了");

        phone.thermometer.attach();
        phone.settle(300);
        // A refused permission gives a toast, and the tip text on the next Start changes to match
        // it.
        phone.thermometer.answerPermission(false);
        phone.settle(300);
        assertEquals("USB权限未被授予", phone.toast());
        tapStart();
        assertEquals("USB权限未被授予", phone.text("tv_tip_content"));
        phone.tapText("知道了");

        phone.thermometer.answerPermission(true);
        phone.settle(300);
        assertEquals("设备准备好了", phone.toast());
        tapStart();
        // A single body reading sends command 0x15, and the thermometer then reports 36.5.
        assertEquals(0x15, phone.thermometer.getLastCommand());
        waitFor("36.5");
        assertEquals("℃", phone.text("tv_unit"));
        // The clip played is the asset named after the reading, and it finishes within another 400
        // ms.
        assertEquals(DataSource.toDataSource("at " + phone.app.getAssets().openFd("36.5.mp3").getStartOffset()), player().getDataSource());
        phone.settle(400);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player().getState());
        // One tap leaves exactly one record, marked single and body.
        assertEquals(1, records().size());
        assertEquals("36.5", records().get(0).getTemperature());
        assertEquals("单次", records().get(0).getSingOrCont());
        assertEquals("人体", records().get(0).getDetectionType());

        phone.thermometer.detach();
        phone.settle(300);
        assertEquals("USB断开连接", phone.toast());
        // Detaching resets the reading to -- and gives the Start tip its own text.
        assertEquals("--", phone.text("tv_temp"));
        tapStart();
        assertEquals("USB已断开连接，请重新插入测温设备", phone.text("tv_tip_content"));
    }

    @Test
    public void measuresContinuouslyUntilStopInTheChosenModeAndExitsOnBackTwice() throws Exception {
        openHome();
        ready();
        choose("连续");
        assertEquals("连续", phone.text("tv_singOrCont"));
        tapStart();
        // Continuous body mode sends 0x45, and the button turns into Stop until it is tapped
        // again.
        assertEquals(0x45, phone.thermometer.getLastCommand());
        assertEquals("停止测温", phone.text("btn_start"));
        waitFor("36.5");
        phone.thermometer.setValue("37.0");
        waitFor("37.0");
        phone.view("tv_detectionType").performClick();
        phone.settle(200);
        // While measuring, the type picker is replaced by a 正在测温 notice, and Back only shows a
        // toast instead of leaving.
        assertTrue(phone.screen().contains("正在测温"));
        phone.back();
        assertEquals("正在连续测温", phone.toast());
        tapStart();
        // Stop sends 0x00, and at least two continuous records exist by now.
        assertEquals(0x00, phone.thermometer.getLastCommand());
        assertEquals("开始测温", phone.text("btn_start"));
        assertTrue(records().size() >= 2);
        assertEquals("连续", records().get(1).getSingOrCont());

        choose("物体");
        tapStart();
        // Object mode sends 0x47 when continuous and 0x17 when single.
        assertEquals(0x47, phone.thermometer.getLastCommand());
        tapStart();
        assertEquals(0x00, phone.thermometer.getLastCommand());
        choose("单次");
        // The choices persist as detectionType 1 and singOrCont 0.
        assertEquals(1, prefs.getInt("detectionType", 0));
        assertEquals(0, prefs.getInt("singOrCont", 1));
        phone.thermometer.setValue("20.5");
        tapStart();
        assertEquals(0x17, phone.thermometer.getLastCommand());
        waitFor("20.5");
        TemperatureRecordsBean last = records().get(records().size() - 1);
        assertEquals("物体", last.getDetectionType());
        assertEquals("单次", last.getSingOrCont());
        phone.back();
        // The first Back only warns; a second one closes Home, leaving no activity.
        assertEquals("再按一次退出程序", phone.toast());
        phone.back();
        assertNull(phone.top());
    }

    @Test
    public void voiceOffIsRemembered() throws Exception {
        openHome();
        phone.tap("tv_voice");
        // Turning voice off stores false, and after Home is reopened a reading leaves the player
        // idle.
        assertFalse(prefs.getBoolean("voice", true));
        openHome();
        ready();
        tapStart();
        waitFor("36.5");
        assertEquals(ShadowMediaPlayer.State.IDLE, player().getState());
    }

    @Test
    public void readsEachFormOfReading() throws Exception {
        openHome();
        ready();
        // A three-digit reading and a negative reading both show as sent and are stored as text.
        phone.thermometer.setValue("100.5");
        tapStart();
        waitFor("100.5");
        phone.thermometer.setValue("-5.2");
        tapStart();
        waitFor("-5.2");
        assertEquals("-5.2", records().get(1).getTemperature());
    }
}
