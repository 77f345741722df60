/*
 * Runs the home screen of a USB thermometer app: it shows the signed-in user's profile and sends
 * measurement commands to a USB service. initView restores the stored mode (human or object,
 * single or continuous) and the voice setting, then asks the presenter for the user profile and
 * the latest app version, whose answers return through returnUserInfo and returnLastAppVersion.
 * onStart registers a receiver for USB status broadcasts and starts and binds UsbHostService; on
 * binding, the service is handed MyHandler. MyHandler parses each reading string, shows it, may
 * speak it from an asset clip, and saves it to Realm. The receiver records the USB state in
 * ACTION_USB, and btn_start checks that state before writing one of the five command arrays.
 */
package com.fenlerix.huakede.ui.home;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ycbjie.ycupdatelib.UpdateFragment;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.PackageUtils;
import com.fenlerix.huakede.base.Utils;
import com.fenlerix.huakede.base.base.BaseActivity;
import com.fenlerix.huakede.base.commonutils.ImageLoaderUtils;
import com.fenlerix.huakede.base.commonutils.ToastUitl;
import com.fenlerix.huakede.bean.TemperatureRecordsBean;
import com.fenlerix.huakede.bean.UserInfo;
import com.fenlerix.huakede.bean.VersoinBean;
import com.fenlerix.huakede.ui.feedback.FeedbackActivity;
import com.fenlerix.huakede.ui.login.LoginActivity;
import com.fenlerix.huakede.ui.popularizationScience.PopularizationScienceActivity;
import com.fenlerix.huakede.ui.record.RecordListActivity;
import com.fenlerix.huakede.ui.setting.SettingActivity;
import com.fenlerix.huakede.ui.view.TipDialog;
import com.fenlerix.huakede.usb.service.UsbHostService;
import com.fenlerix.huakede.util.BirthdayToAgeUtil;
import com.fenlerix.huakede.util.ChooseTypeDialogBuilder;
import com.fenlerix.huakede.util.Prefer.EnhancedEditor;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;

import io.realm.Realm;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Implements HomeContract.View, so the presenter's results arrive through returnUserInfo and
 * returnLastAppVersion; the loading and error callbacks are left empty.
 */
public class HomeActivity extends BaseActivity<HomePresenter,HomeModel> implements HomeContract.View {

    @BindView(R.id.mIvAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.relative_sex)
    RelativeLayout relativeSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.relative_age)
    RelativeLayout relativeAge;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.relative_set)
    RelativeLayout relativeSet;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.v_linear)
    View vLinear;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.qmui_window_inset)
    QMUIWindowInsetLayout qmuiWindowInset;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_singOrCont)
    TextView tvSingOrCont;
    @BindView(R.id.tv_detectionType)
    TextView tvDetectionType;
    @BindView(R.id.relative_show)
    RelativeLayout relativeShow;
    @BindView(R.id.relative_sideslip)
    RelativeLayout relativeSideslip;
    @BindView(R.id.image_small_head)
    ImageView image_small_head;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_popularization)
    TextView tvPopularization;
    @BindView(R.id.relative_version)
    RelativeLayout relativeVersion;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.tv_unit)
    TextView tv_unit;

    /**
     * Editor on the "rbCube" store; returnUserInfo caches the profile fields through it so that
     * onRestart can redisplay them without a network call.
     */
    private EnhancedEditor edit;
    private AudioManager mAudioManager;
    private MediaPlayer mediaPlayer;
    /**
     * Voice readout switch, loaded from the "voice" key, flipped by tv_voice and cleared in
     * onDestroy; MyHandler reads it before playing a clip.
     */
    private boolean isPaly = true;
    /**
     * Stays true until the version row is tapped, so the automatic check from initView says
     * nothing when no update exists, while a manual check shows an "already latest" toast.
     */
    private boolean isFirst = true;
    /**
     * Same "rbCube" store as fastSharedPreferences; the mode choice is written through this one
     * and the profile through the other, so clearing either on logout also resets the mode to its
     * default of 0.
     */
    private FastSharedPreferences preferences;
    private int statusbarHeight;
    private QMUITipDialog qmuiTipDialog;
    private TipDialog tipDialog;

    /**
     * detectionType 0 means human and 1 means object; singOrCont 0 means single and 1 means
     * continuous. Together the pair picks the command to send and the labels saved with each
     * record.
     */
    private int detectionType = 0, singOrCont = 0;
    private String userId;
    private String ticket;
    private FastSharedPreferences fastSharedPreferences;
    /**
     * USB state set by mUsbReceiver: 0 no device (also the starting value), 1 ready, 2 permission
     * denied, 3 disconnected, 4 unsupported. Only state 1 lets btn_start send a command.
     */
    private int ACTION_USB;
    private OrientationEventListener mOrientationEventListener;
    /**
     * True while a continuous measurement runs; it blocks mode changes and the back-key exit, and
     * every USB status broadcast resets it.
     */
    private boolean isStartThermometry;
    private ChooseTypeDialogBuilder chooseTypeDialogBuilder;
    /**
     * Eight-byte commands written as-is through usbHostService.write; personContStop is the only
     * stop command and is sent to end continuous runs in both human and object mode.
     */
    byte[] personSingleStart = {0x15, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff};//人体单次
    byte[] personContStart = {0x45, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff};//人体连续开始
    byte[] personContStop = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff};//人体连续关闭
    byte[] objectSingleStart = {0x17, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff};//物体单次
    byte[] objectContStart = {0x47, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff};//物体连续

    /**
     * Besides returning the layout, locks portrait and keeps the status bar height that initView
     * uses as top padding.
     */
    @Override
    public int getLayoutId() {
        //设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //获取状态栏高度
        statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        return R.layout.activity_home;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        // 状态栏使用深色图标
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Shifts the top bar down by the status bar height so its content is not drawn under the
        // status bar.
        linearTop.setPadding(0,statusbarHeight,0,0);
        //消息处理机制
        handler = new MyHandler(this);
        //访问realm数据库
        mRealm = Realm.getDefaultInstance();
        //不可侧滑
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        preferences = FastSharedPreferences.get("rbCube");
        detectionType = preferences.getInt("detectionType", 0);
        singOrCont = preferences.getInt("singOrCont", 0);
        // Labels follow the stored values, and any value other than 0 is shown as object or
        // continuous.
        if (detectionType == 0) {
            tvDetectionType.setText("人体");
        } else {
            tvDetectionType.setText("物体");
        }
        if (singOrCont == 0) {
            tvSingOrCont.setText("单次");
        } else {
            tvSingOrCont.setText("连续");
        }
        Intent intent = getIntent();
        if (intent != null) {
            ticket = intent.getStringExtra("ticket");
            userId = intent.getStringExtra("userId");
        }
        fastSharedPreferences = FastSharedPreferences.get("rbCube");
        edit = fastSharedPreferences.edit();
        // Both requests carry the login ticket as a bearer token.
        mPresenter.getUserInfo("Bearer "+ticket, userId);
        mPresenter.qryLastAppVersion("Bearer "+ticket);
        // Voice defaults to on when the key is absent, and the top icon is chosen to match.
        isPaly = fastSharedPreferences.getBoolean("voice", true);
        Drawable drawable;
        if (isPaly) {
            drawable = getResources().getDrawable(R.mipmap.sound_icon);
        } else {
            drawable = getResources().getDrawable(R.mipmap.silent_icon);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so its intrinsic
        // minimum size is set first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVoice.setCompoundDrawables(null, drawable, null, null);
        initPlay();
        tvVersion.setText("v"+PackageUtils.getVersionName(this));
    }

    /**
     * One MediaPlayer is created here and reused for every clip; play resets it before each use
     * and onDestroy releases it.
     */
    private void initPlay() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Plays an asset by file name, for example "37.2.mp3". reset returns the player to the idle
     * state so setDataSource is allowed again after an earlier clip; prepare loads the clip
     * synchronously before start. A missing asset raises IOException, which is printed, and
     * nothing plays.
     */
    private void play(String str) {
        try {
            //先重置音频
            mediaPlayer.reset();
            //加载指定音频文件
            AssetFileDescriptor assetFileDescriptor = getAssets().openFd(str);
            //加载指定音频文件
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // MediaPlayer keeps its own reference once setDataSource returns, so the descriptor
            // can be closed before prepare.
            assetFileDescriptor.close();
            mediaPlayer.prepare();
            //播放
            mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is matched by unregisterReceiver in onStop, so USB status is tracked
        // only while the screen is visible.
        setFilters();  // Start listening notifications from UsbService
        startService(usbConnection, null); // Start UsbService(if it was not started before) and Bind it
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Static flag read by MyHandler: readings are shown and saved only between onResume and
        // onPause, and readings that arrive in between are dropped.
        isSave = true;
        // 监听是否屏幕方向
        if (mOrientationEventListener == null) {
            mOrientationEventListener = new OrientationEventListener(HomeActivity.this) {
                @Override
                public void onOrientationChanged(int orientation) {

                    // The flat-device value is ignored. Then only two windows act: within 10
                    // degrees of 0 the screen goes to portrait, and between 170 and 190 it goes to
                    // reverse portrait, so an angle such as 90 leaves the orientation unchanged.
                    if (orientation == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    //接近竖直时锁定竖屏，倒置时切换为反向竖屏

                    if (orientation > 350 || orientation < 10) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    if (orientation > 170 && orientation < 190) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    }
                }

            };
            mOrientationEventListener.enable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is disabled and dropped here so onResume builds and enables a new one.
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
            mOrientationEventListener = null;
        }
        isSave = false;
    }

    /**
     * Redisplays the profile from the values cached by returnUserInfo, or by any later writes to
     * the same keys. An empty birthday is handled by the catch in showData.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        String sexNo         = fastSharedPreferences.getString("sexNo", "");
        String telPhone      = fastSharedPreferences.getString("telPhone", "");
        String userName      = fastSharedPreferences.getString("userName", "");
        String avatar        = fastSharedPreferences.getString("avatar", "");
        String birthDay      = fastSharedPreferences.getString("birthDay", "");
        showData(birthDay,telPhone,userName,sexNo,avatar);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mUsbReceiver);
        // Only the binding ends here; a service started with startService keeps running until
        // onDestroy stops it.
        unbindService(usbConnection);
    }

    @OnClick({R.id.mIvAvatar, R.id.relative_sex, R.id.relative_age, R.id.relative_set,
            R.id.relative_quit, R.id.relative_sideslip, R.id.tv_record, R.id.tv_popularization, R.id.tv_voice, R.id.btn_start, R.id.relative_version, R.id.tv_singOrCont, R.id.tv_detectionType, R.id.relative_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The avatar, sex, age and settings rows all lead to SettingActivity.
            case R.id.mIvAvatar://头像
            case R.id.relative_sex://修改性别
            case R.id.relative_age://修改年龄
            case R.id.relative_set://设置
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_singOrCont://监测方式（人体单次等）
            case R.id.tv_detectionType:
                // The mode cannot change during a continuous run; a tip is shown instead and
                // dismissed after 1500 ms by a posted runnable.
                if (isStartThermometry) {
                    qmuiTipDialog = new QMUITipDialog.Builder(this)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                            .setTipWord("正在测温")
                            .create();
                    qmuiTipDialog.show();
                    tvSingOrCont.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            qmuiTipDialog.dismiss();
                        }
                    }, 1500);
                    return;
                }
                chooseTypeDialogBuilder = new ChooseTypeDialogBuilder(HomeActivity.this);
                chooseTypeDialogBuilder
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // The dialog returns the pair as [detectionType, singOrCont]; both
                                // are stored so the next launch restores the choice in initView.
                                int[] value = chooseTypeDialogBuilder.getValue();
                                detectionType = value[0];
                                singOrCont = value[1];
                                preferences.edit().putInt("detectionType", detectionType).apply();
                                preferences.edit().putInt("singOrCont", singOrCont).apply();

                                if (detectionType == 0) {
                                    tvDetectionType.setText("人体");
                                } else {
                                    tvDetectionType.setText("物体");
                                }
                                if (singOrCont == 0) {
                                    tvSingOrCont.setText("单次");
                                } else {
                                    tvSingOrCont.setText("连续");
                                }
                                dialog.dismiss();
                            }
                        });
                chooseTypeDialogBuilder.show();
                break;
            case R.id.relative_quit://退出
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.sing_out_tip)
                        .addAction(0, R.string.cancle, QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(R.string.sign_out, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // A running continuous measurement is stopped before logout so the
                                // device does not keep sending readings.
                                if (singOrCont == 1 && usbHostService != null) {//连续
                                    usbHostService.write(personContStop);
                                    isStartThermometry = false;
                                }
                                dialog.dismiss();
                                // Clears the whole store, including the mode, the voice setting
                                // and the cached profile.
                                fastSharedPreferences.edit().clear().apply();

                                    Intent intent = new Intent();
                                    intent.setClass(HomeActivity.this, LoginActivity.class);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back
                                    // from the login screen cannot return here.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                            }
                        })
                        .show();

                break;
            case R.id.relative_sideslip://侧滑栏
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(GravityCompat.START, true);
                }
                break;
            case R.id.tv_record://历史记录
                startActivity(RecordListActivity.class);
                break;
            case R.id.tv_popularization://科普知识
                startActivity(PopularizationScienceActivity.class);
                break;
            case R.id.tv_voice://静音按钮
                // Reads the stored flag rather than isPaly; the icon shows the new state, so
                // turning voice off shows the silent icon, and the stored flag and isPaly are both
                // set to the inverse.
                boolean state = fastSharedPreferences.getBoolean("voice", true);
                if (state) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.silent_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvVoice.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.sound_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvVoice.setCompoundDrawables(null, drawable, null, null);
                }
                fastSharedPreferences.edit().putBoolean("voice", !state).apply();
                isPaly = !state;
                break;
            case R.id.btn_start://开始、停止测温
                // Taps that come too soon after the previous one are ignored, so a double tap
                // cannot send two commands.
                if (Utils.isFastClick()){
                    return;
                }
                // Each state other than ready shows its own message; only ACTION_USB 1 gets past
                // this chain.
                if (ACTION_USB == 2) {
                    tipDialog(getString(R.string.usb_unauthorized));
                    return;
                } else if (ACTION_USB == 4) {
                    tipDialog(getString(R.string.usb_nonsupport));
                    return;
                } else if (ACTION_USB == 3) {
                    tipDialog(getString(R.string.usb_disconnect));
                    return;
                } else if (ACTION_USB == 0) {
                    tipDialog(getString(R.string.usb_tip));
                    return;
                }
                // Before the service is bound, a tap does nothing.
                if (usbHostService != null) {
                    //当为连续测温时
                    if (btnStart.getText().toString().equals(getString(R.string.stop_thermometry))) {
                        usbHostService.write(personContStop);
                        btnStart.setText(R.string.start_therm);
                        isStartThermometry = false;
                        return;
                    }
                    //发送测温信号
                    if (detectionType == 0 && singOrCont == 0) {//人体单次
                        usbHostService.write(personSingleStart);
                    } else if (detectionType == 0 && singOrCont == 1) {//人体连续
                        usbHostService.write(personContStart);
                        btnStart.setText(R.string.stop_thermometry);
                        isStartThermometry = true;
                    } else if (detectionType == 1 && singOrCont == 1) {//物体连续
                        usbHostService.write(objectContStart);
                        btnStart.setText(R.string.stop_thermometry);
                        isStartThermometry = true;
                    } else if (detectionType == 1 && singOrCont == 0) {//物体单次
                        usbHostService.write(objectSingleStart);
                    }
                }
                break;
            case R.id.relative_submit://意见反馈
                startActivity(FeedbackActivity.class);
                break;
            case R.id.relative_version://版本信息
                isFirst = false;
                mPresenter.qryLastAppVersion("Bearer "+ticket);
                break;

        }
    }

    /**
     * The dialog is built once and reused, and its text is replaced on each call.
     */
    private void tipDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this, R.style.QMUI_Dialog)
                    .setContent(R.string.usb_tip);
        }
        tipDialog.setContent(msg);
        tipDialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stop command is sent whenever the stored mode is continuous, even if no run is
        // active. onDestroy is then called directly on the service instance.
        if (usbHostService != null) {
            //当为连续测温时
            if (singOrCont == 1) {//连续
                usbHostService.write(personContStop);
                isStartThermometry = false;
            }
            usbConnection = null;
            usbHostService.onDestroy();
        }
        isPaly = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // startService is non-null only if this activity started the service itself, so only that
        // case stops it here.
        if (startService != null) {
            stopService(startService);
        }
        mRealm.close();
    }

    /**
     * Result code 1 shows the first entry of lsList and caches its fields; code 6 clears the store
     * and returns to login like the logout action. Any other code, and an empty list, leave the
     * screen unchanged.
     */
    @Override
    public void returnUserInfo(UserInfo userInfo) {
        if (userInfo != null ) {
            int resultCode = userInfo.getResultCode();
            if (resultCode == 1){
                List<UserInfo.DataBean.LsListBean> lsList = userInfo.getData().getLsList();
                if (lsList !=null && lsList.size()>0){
                    UserInfo.DataBean.LsListBean lsListBean = lsList.get(0);
                    lsListBean.getLoginNo();
                    String sexNo = lsListBean.getSexNo();
                    String telPhone = lsListBean.getTelPhone();
                    String userName = lsListBean.getUserName();
                    String avatar = lsListBean.getAvatar();
                    String birthDay = lsListBean.getBirthDay();
                    String subBirth = "";
                    // Keeps the text before the first space, for example "1990-05-12 00:00:00"
                    // becomes "1990-05-12"; an empty value or one without a space falls back to a
                    // fixed date.
                    if (!TextUtils.isEmpty(birthDay) &&  birthDay.contains(" ")){
                        subBirth = birthDay.substring(0,birthDay.indexOf(" "));
                    }else {
                        subBirth = "2019-10-01";
                    }

                    // These keys are what onRestart reads back.
                    edit.putString("birthDay",subBirth).apply();
                    edit.putString("sexNo",sexNo).apply();
                    edit.putString("telPhone",telPhone).apply();
                    edit.putString("userName",userName).apply();
                    edit.putString("avatar",avatar).apply();

                    showData(subBirth,telPhone,userName,sexNo,avatar);
                }
            } else if(resultCode == 6){
                Log.e("TAG", "returnUserInfo: >>>>>>>>>>>>>>>>>>>>>>"+resultCode+">>>"+userInfo.getMessage() );
                ToastUitl.showShort(""+userInfo.getMessage());
                fastSharedPreferences.edit().clear().apply();
                Intent intent = new Intent();
                intent.setClass(HomeActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }


    @Override
    public void returnLastAppVersion(VersoinBean versionBean) {
        // A null bean or a result code other than 1 is ignored without any message.
        if (versionBean != null && versionBean.getResultCode() == 1) {
            VersoinBean.DataBean databean = versionBean.getData();
            int versionCode = databean.getVersionCode();
            String versionPath = databean.getVersionPath();
            String versionDesc = databean.getVersionDesc();
            // A server versionCode higher than the installed one opens the update screen with the
            // download path built from versionPath; an equal or lower code only shows the toast
            // after a manual check.
            if (versionCode > PackageUtils.getVersionCode(this)) {
                UpdateFragment.showFragment(
                        this,
                        true,
                        "http://web.vendor.example"+versionPath,
                        "huakede" + PackageUtils.getVersionName(this),
                        versionDesc,
                        "com.fenlerix.huakede");
            }else if(!isFirst){
                ToastUitl.showShort("已是最新版本");
            }
        }
    }


    /**
     * Fills the profile views. If the age conversion throws, the error is printed, the age view
     * keeps its previous text and the other fields are still set. Only "M" gives the male label;
     * any other value, including empty or null, gives the female label. The same avatar path,
     * joined to a fixed host prefix, is loaded into both avatar views.
     */
    private void showData(String subBirth,String telPhone,String userName,String sexNo,String avatar){
        try {
            String age = BirthdayToAgeUtil.BirthdayToAge(subBirth);
            tvAge.setText(age);
        }catch (Exception e){
            e.printStackTrace();
        }
        tvPhone.setText(telPhone);
        tvName.setText(userName);
        if (!TextUtils.isEmpty(sexNo) && sexNo.equals("M")) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        ImageLoaderUtils.displayRound(this, mIvAvatar, "http://web.vendor.example"+avatar);
        ImageLoaderUtils.displayRound(this, image_small_head, "http://web.vendor.example"+avatar);
    }
    @Override
    public void completeTip() {

    }

    @Override
    public void showErrorTip(String msg, int code) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Static, with only a weak reference to the activity, so queued messages do not keep a
     * finished activity in memory; a message that arrives after the activity has been collected is
     * dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<HomeActivity> mActivity;

        MyHandler(HomeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            //来自USB服务的测温数据
            if (msg.what == 0) {
                String data = (String) msg.obj;
                HomeActivity activity = mActivity.get();
                if (!TextUtils.isEmpty(data) && activity != null && isSave) {
                    String t0s = "";
                    // Takes everything after the marker: "TO+ 36.5" gives "36.5", "TO+36.5" gives
                    // "36.5", and "TO- 3.2" gives "-3.2". "TO+ " is tested before "TO+" so the
                    // space is not kept. A minus marker with no space matches nothing, so t0s
                    // stays empty and the message is dropped.
                    if (data.contains("TO+ ")) {
                        t0s = data.substring(data.indexOf("TO+ ") + 4);
                    } else if (data.contains("TO+")) {
                        t0s = data.substring(data.indexOf("TO+") + 3);
                    }else if (data.contains("TO- ")) {
                        t0s = "-"+data.substring(data.indexOf("TO- ") + 4);
                    }
                    if (TextUtils.isEmpty(t0s)) return;
                    activity.tvTemp.setText(t0s);
                    activity.tv_unit.setText("℃");
                    // Speaks only in human mode, when voice is on and no clip is playing. The text
                    // must parse and lie between 35 and 42 inclusive; the clip name is the raw
                    // text, so "37.2" plays "37.2.mp3", while "37.20" looks for "37.20.mp3", which
                    // play's catch absorbs if it is absent.
                    if (activity.isPaly && !activity.mediaPlayer.isPlaying() && activity.detectionType==0) {
                        try {
                            double v = Double.parseDouble(t0s);
                            if (v >= 35d && v <= 42d) {
                                activity.play(t0s+".mp3");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Every shown reading is saved, so a continuous run adds one record per
                    // message.
                    final TemperatureRecordsBean temperatureRecordsBean = new TemperatureRecordsBean();
                    temperatureRecordsBean.setTemperature(t0s);
                    temperatureRecordsBean.setTime(System.currentTimeMillis());
                    // Mode values other than 0 and 1 leave both labels unset on the record.
                    if (activity.detectionType == 0 && activity.singOrCont == 0) {
                        temperatureRecordsBean.setSingOrCont("单次");
                        temperatureRecordsBean.setDetectionType("人体");
                    } else if (activity.detectionType == 0 && activity.singOrCont == 1) {
                        temperatureRecordsBean.setSingOrCont("连续");
                        temperatureRecordsBean.setDetectionType("人体");
                    } else if (activity.detectionType == 1 && activity.singOrCont == 1) {
                        temperatureRecordsBean.setSingOrCont("连续");
                        temperatureRecordsBean.setDetectionType("物体");
                    } else if (activity.detectionType == 1 && activity.singOrCont == 0) {
                        temperatureRecordsBean.setSingOrCont("单次");
                        temperatureRecordsBean.setDetectionType("物体");
                    }
                    // executeTransaction runs the copy synchronously on the handler's thread and
                    // commits it when execute returns.
                    activity.mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealm(temperatureRecordsBean);
                        }
                    });
                }
            }
        }
    }

    private UsbHostService usbHostService;
    private MyHandler handler;
    /**
     * Static, so every instance and the static MyHandler share this one flag.
     */
    private static boolean isSave;
    private Realm mRealm;
    /**
     * Maps each broadcast action to a code and then to ACTION_USB. The two numberings differ: code
     * 0 (permission granted) sets state 1 and code 2 (no device) sets state 0. Unknown actions
     * leave data at -1, and nothing changes.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int data = -1;
            switch (Objects.requireNonNull(intent.getAction())) {
                case "com.felhr.usbservice.USB_PERMISSION_GRANTED":
                    data = 0;
                    break;
                case "com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED":
                    data = 1;
                    break;
                case "com.felhr.usbservice.NO_USB":
                    data = 2;
                    break;
                case "com.felhr.usbservice.USB_DISCONNECTED":
                    data = 3;
                    break;
                case "com.felhr.usbservice.USB_NOT_SUPPORTED":
                    data = 4;
                    break;
            }
            if (data == 0) {
                // A ready device resets the button to its start label and closes any USB tip still
                // showing.
                ACTION_USB = 1;
                showMsg("设备准备好了");

                isStartThermometry = false;
                btnStart.setText(R.string.start_therm);
                if (tipDialog != null && tipDialog.isShowing()){
                    tipDialog.dismiss();
                }
            } else if (data == 1) {
                // Permission denied and unsupported device clear the run flag but leave the button
                // text as it was.
                ACTION_USB = 2;
                showMsg("USB权限未被授予");
                isStartThermometry = false;
            } else if (data == 2) {
                ACTION_USB = 0;
                showMsg("没有设备连接");
                isStartThermometry = false;
                btnStart.setText(R.string.start_therm);
            } else if (data == 3) {
                ACTION_USB = 3;
                showMsg("USB断开连接");
                isStartThermometry = false;
                btnStart.setText(R.string.start_therm);
            } else if (data == 4) {
                ACTION_USB = 4;
                showMsg("不支持USB设备");
                isStartThermometry = false;
            }
        }
    };


    /**
     * Holds the start intent only when this activity started the service, so onDestroy knows
     * whether to stop it.
     */
    private Intent startService;
    private void startService(ServiceConnection serviceConnection, Bundle extras) {
        // The service's static flag prevents a second start; binding happens in every case and
        // creates the service if needed.
        if (!UsbHostService.SERVICE_CONNECTED) {
            startService = new Intent(this, UsbHostService.class);
            // Extras are copied as strings only; onStart passes null, so nothing is copied.
            if (extras != null && !extras.isEmpty()) {
                Set<String> keys = extras.keySet();
                for (String key : keys) {
                    String extra = extras.getString(key);
                    startService.putExtra(key, extra);
                }
            }
            startService(startService);
        }
        Intent bindingIntent = new Intent(this, UsbHostService.class);
        bindService(bindingIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void setFilters() {
        // The five actions registered here are the ones mUsbReceiver's switch handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.felhr.usbservice.USB_PERMISSION_GRANTED");
        filter.addAction("com.felhr.usbservice.NO_USB");
        filter.addAction("com.felhr.usbservice.USB_DISCONNECTED");
        filter.addAction("com.felhr.usbservice.USB_NOT_SUPPORTED");
        filter.addAction("com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED");
        registerReceiver(mUsbReceiver, filter);
    }


    private ServiceConnection usbConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName arg0, IBinder arg1) {
            // The binder is cast to UsbHostService.UsbBinder to reach the service, which then gets
            // the handler so its readings reach MyHandler.
            usbHostService = ((UsbHostService.UsbBinder) arg1).getService();
            usbHostService.setHandler(handler);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing the reference makes btn_start, logout and onDestroy skip their writes until
            // the next connection.
            usbHostService = null;
        }
    };


    /**
     * Toasts on the UI thread; in any state other than ready, the temperature display is also
     * reset to "--" so a stale reading does not stay on screen.
     */
    private void showMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUitl.showShort(msg);
                if (ACTION_USB!=1){
                    tvTemp.setText("--");
                }
            }
        });
    }

    /**
     * Time of the last back press that showed the exit hint, used by exit for the two-second
     * window.
     */
    private long exitTime = 0L;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer, is refused during a continuous run, and otherwise goes
        // to the double-press exit. It returns false without calling super, so the default back
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerVisible(navView)) {
                drawerLayout.closeDrawers();
            }else {
                if (isStartThermometry){
                    ToastUitl.showShort("正在连续测温");
                }else {
                    exit();
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * A first press, or one more than 2000 ms after the last hint, shows the hint and records the
     * time; a press within 2000 ms finishes the activity. For example, a hint at t followed by a
     * press at t+1500 finishes, while a press at t+2500 shows the hint again.
     */
    public void exit() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUitl.showShort(R.string.quit_app);
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
