/*
 * Startup splash screen. It fetches a startup ad image through the presenter, asks for storage
 * permissions, and then runs a three-second skippable countdown. When the countdown ends, it goes
 * to the home screen if a saved ticket and user id exist, or to the login screen otherwise. The ad
 * image appears when the presenter calls returnQryStartUpPic, and tapping the linear area opens
 * the ad link with a VIEW intent. The countdown starts only once the permission result arrives,
 * whatever that result is. onStop ends the countdown, and onRestart navigates on at once, so
 * coming back to the splash never restarts the timer.
 */
package com.fenlerix.huakede.ui.ad;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.base.BaseActivity;
import com.fenlerix.huakede.base.commonutils.ImageLoaderUtils;
import com.fenlerix.huakede.bean.AdvertisingBeran;
import com.fenlerix.huakede.ui.home.HomeActivity;
import com.fenlerix.huakede.ui.login.LoginActivity;
import com.fenlerix.huakede.ui.view.CountdownView;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;

import java.util.List;

import rx.functions.Action1;

public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {


    @BindView(R.id.countDownView)
    CountdownView countDownView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.relative)
    RelativeLayout relative;
    private RxPermissions rxPermissions;
    private FastSharedPreferences sharedPreferences;
    /**
     * Read once in initView from the "rbCube" preferences; an empty string means no saved login.
     */
    private String ticket;
    /**
     * Link of the first ad entry, set only in returnQryStartUpPic; while it is null or empty, taps
     * on the linear area do nothing.
     */
    private String adUrl;

    @Override
    public int getLayoutId() {
        //设置全屏
        QMUIDisplayHelper.setFullScreen(this);
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view and the model it fetches from; the
        // qryStartUpPic call in initView relies on both being set.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        //获取程序的存储数据
        sharedPreferences = FastSharedPreferences.get("rbCube");

        // Because the screen is full screen, the top padding moves the linear row below the status
        // bar, adding its height plus 20 px; 40 px of right padding keeps it off the edge.
        linear.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(this) + 20, 40, 0);

        ticket = sharedPreferences.getString("ticket", "");
        // Final because the skip and countdown listeners below capture it; like ticket, it
        // defaults to empty when absent.
        final String userId = sharedPreferences.getString("userId", "");
        // Asynchronous, so the ad image may arrive after the countdown has already started, or not
        // at all.
        mPresenter.qryStartUpPic();
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownView.timeEnd();
                Intent intent = new Intent();
                // Both values must be non-empty to go home; for example, a saved ticket with an
                // empty userId still goes to login. On the home path, both are passed on as
                // extras.
                if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(userId)) {
                    intent.putExtra("ticket", ticket);
                    intent.putExtra("userId", userId);
                    intent.setClass(SplashActivity.this, HomeActivity.class);
                } else {
                    intent.setClass(SplashActivity.this, LoginActivity.class);
                }
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        rxPermissions = new RxPermissions(this);
        // RxPermissions asks for all three permissions together and emits one Boolean, which is
        // true only if every one was granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        countDownView.setMaxTime(3) //倒计时秒数
                                .setConcatStr(getString(R.string.skip)) //自定义后面文字信息
                                .setBgStyle(CountdownView.BgStyle.FILL) //背景样式
                                .setBgColor(getResources().getColor(R.color.black_overlay)) //背景颜色
                                .setBgCorner(8) //背景圆角半径
                                .setEndListener(new CountdownView.CountdownEndListener() { //倒计时结束回调
                                    @Override
                                    public void countdownEnd() {
                                        Intent intent = new Intent();
                                        // Same routing as the skip click: both the ticket and
                                        // userId are required for the home screen.
                                        if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(userId)) {
                                            intent.putExtra("ticket", ticket);
                                            intent.putExtra("userId", userId);
                                            intent.setClass(SplashActivity.this, HomeActivity.class);
                                        } else {
                                            intent.setClass(SplashActivity.this, LoginActivity.class);
                                        }
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    }
                                }).timeStart();         //启动倒计时
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown whenever the screen is no longer visible; if the user returns,
        // onRestart handles navigation instead of the timer.
        countDownView.timeEnd();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Intent intent = new Intent();
        // Only the ticket is checked here, unlike the countdown and skip paths, and no extras are
        // passed to HomeActivity.
        if (!TextUtils.isEmpty(ticket)) {
            intent.setClass(this, HomeActivity.class);
        } else {
            intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void completeTip() {

    }

    @Override
    public void showErrorTip(String msg, int flag) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void returnQryStartUpPic(AdvertisingBeran beran) {
        // An ad is shown only for result code 1 with a non-empty list, and only the first entry is
        // used. For example, with three entries, the first picture is loaded and the first link is
        // kept.
        if (beran != null) {
            if (beran.getResultCode() == 1) {
                AdvertisingBeran.DataBean data = beran.getData();
                if (data != null) {
                    List<AdvertisingBeran.DataBean.LsListBean> lsList = data.getLsList();
                    if (lsList != null && lsList.size() > 0) {

                        AdvertisingBeran.DataBean.LsListBean lsListBean = lsList.get(0);
                        String picUrl = lsListBean.getPicUrl();
                        adUrl = lsListBean.getAdUrl();
                        // picUrl is appended to a fixed host prefix, so the server is expected to
                        // return a path rather than a full address.
                        ImageLoaderUtils.display(this, image, "http://web.media-host.example" + picUrl);
                    }
                }
            }
        }
    }

    @OnClick(R.id.linear)
    public void onViewClicked() {
        // With no ad link, the tap is ignored; otherwise the link is handed to whatever app
        // handles ACTION_VIEW for it.
        if (!TextUtils.isEmpty(adUrl)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(adUrl);
            intent.setData(content_url);
            startActivity(intent);
        }
    }
}
