/*
 * Runs the phone login screen. On launch it jumps straight to HomeActivity when a saved ticket and
 * userId exist. Otherwise the user logs in with either a verification code requested for the phone
 * number or a password. Clicks go through onViewClicked, which validates input, sets type and
 * calls LoginPresenter. The presenter reports back through showLoading, the return callbacks,
 * stopLoading and showErrorTip. A successful result stores userId, logNo and ticket in the
 * "rbCube" preferences and opens HomeActivity. The text of btnChangeWay is the only record of
 * which login mode is active.
 */
package com.fenlerix.huakede.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.Utils;
import com.fenlerix.huakede.base.base.BaseActivity;
import com.fenlerix.huakede.base.commonutils.ToastUitl;
import com.fenlerix.huakede.base.commonwidget.LoadingTip;
import com.fenlerix.huakede.base.countDown.CountDownInter;
import com.fenlerix.huakede.base.countDown.CountDownUtil;
import com.fenlerix.huakede.bean.CodeBean;
import com.fenlerix.huakede.bean.LoginBean;
import com.fenlerix.huakede.ui.PrivacyActivity;
import com.fenlerix.huakede.ui.forgetPassword.ForgetPasswordActivity;
import com.fenlerix.huakede.ui.home.HomeActivity;
import com.fenlerix.huakede.ui.register.RegisterActivity;
import com.fenlerix.huakede.util.Prefer.EnhancedEditor;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The type arguments make BaseActivity supply mPresenter and mModel, which initPresenter wires
 * together.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    @BindView(R.id.mEtVerificationCode)
    AppCompatEditText mEtVerificationCode;
    @BindView(R.id.btn_login)
    QMUIRoundButton btnLogin;
    @BindView(R.id.mTvRegisterAccount)
    AppCompatTextView mTvRegisterAccount;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.mTvForgetPassword)
    AppCompatTextView mTvForgetPassword;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.mPhone)
    AppCompatEditText mPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_change_way)
    Button btnChangeWay;
    @BindView(R.id.touch_fix_tv)
    QMUISpanTouchFixTextView touchFixTv;
    /**
     * Opened in initView, so the return callbacks that write the session depend on initView having
     * run first.
     */
    private FastSharedPreferences fastSharedPreferences;
    private EnhancedEditor editor;
    /**
     * Kept so that a new code request or onDestroy can cancel the running timer.
     */
    private CountDownUtil countDownUtil;
    private static final int REQUEST_PERMISSION = 0;
    /**
     * Set just before each presenter call and read in showLoading to pick the loading-tip status.
     */
    private int type; //0-发送验证码  1-登录

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        fastSharedPreferences = FastSharedPreferences.get("rbCube");
        editor = fastSharedPreferences.edit();
        String ticket = fastSharedPreferences.getString("ticket", "");
        String userId = fastSharedPreferences.getString("userId", "");
        // Both values must be non-empty to skip the form; if either is missing, the login screen
        // stays.
        if(!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(userId)){
            Bundle bundle=new Bundle();
            bundle.putString("ticket", ticket);
            bundle.putString("userId", userId);
            startActivity(HomeActivity.class,bundle);
            // finish() does not end this method, so the privacy-link setup below still runs on the
            // finishing activity.
            finish();
        }
        // Lets the touchable span built by generateSp receive clicks inside the text from
        // R.string.span_touch_fix_2.
        touchFixTv.setMovementMethodDefault();
        touchFixTv.setNeedForceEventToParent(true);
        touchFixTv.setText(generateSp(touchFixTv,getResources().getString(R.string.span_touch_fix_2)));
    }

    /**
     * Wraps every occurrence of accessoryStr in st with a span that opens PrivacyActivity,
     * scanning left to right. If st lacks the marker, the string comes back without spans.
     * Example: a marker found at index 10 with length 6 gets a span over 10..16, and the next
     * search starts at 16, so matches never overlap.
     */
    private SpannableString generateSp(TextView tv,String st) {
        String accessoryStr = "《隐私政策》";
        SpannableString sp = new SpannableString(st);
        int start = 0;
        // The loop actually ends through the break below, because start only grows and stays
        // non-negative.
        while (start > -1) {
            int startindex = st.indexOf(accessoryStr, start);
            if (startindex > -1) {
                int endindex = startindex + accessoryStr.length();
                // The four attributes give the skin colours for normal and pressed text and
                // background.
                QMUITouchableSpan span = new QMUITouchableSpan(tv,
                        R.attr.app_skin_span_normal_text_color,
                        R.attr.app_skin_span_pressed_text_color,
                        R.attr.app_skin_span_normal_bg_color,
                        R.attr.app_skin_span_pressed_bg_color) {
                    @Override
                    public void onSpanClick(View widget) {
                        startActivity(PrivacyActivity.class);
                    }
                };
                // INCLUSIVE_EXCLUSIVE means text inserted at the span start joins the span, while
                // text inserted at its end does not.
                sp.setSpan(span, startindex, endindex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                start = endindex;
            } else {
                break;
            }
        }
        return sp;
    }

    /**
     * Handles login results, and LoginPresenter routes both login forms here. Result code 1 with
     * data is success. Code 1 with null data shows login_fail, and any other code shows the server
     * message. A null bean is ignored, leaving the user on the form.
     */
    @Override
    public void returnGetLogin(LoginBean loginBean) {
        if(null != loginBean){
            if(loginBean.getResultCode()==1){
                LoginBean.DataBean dataBean = loginBean.getData();
                if(dataBean!=null){
                    String userId = dataBean.getUserId();
                    String logNo = dataBean.getLogNo();
                    String ticket = dataBean.getTicket();
                    // Each key gets its own edit() and apply() call. On the next launch, initView
                    // auto-logs in only if ticket and userId are both non-empty.
                    fastSharedPreferences.edit().putString("userId",userId).apply();
                    fastSharedPreferences.edit().putString("logNo",logNo).apply();
                    fastSharedPreferences.edit().putString("ticket",ticket).apply();
                    Bundle bundle=new Bundle();
                    bundle.putString("ticket", ticket);
                    bundle.putString("userId", userId);
                    startActivity(HomeActivity.class,bundle);
                    // finish() closes the login screen so Back from home does not return here;
                    // overridePendingTransition then swaps the default animation for a fade.
                    finish();
                    overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                }else {
                    ToastUitl.showShort(R.string.login_fail);
                }
            }else {
                ToastUitl.showShort(loginBean.getMessage());
            }
        }
    }

    /**
     * Only reports the outcome: the server message is shown whatever resultCode is, and a null
     * bean shows code_send_fail. The countdown started in onViewClicked keeps running either way.
     */
    @Override
    public void returnSendCode(CodeBean codeBean) {
        if(null != codeBean){
            int resultCode = codeBean.getResultCode();
            String message = codeBean.getMessage();
            if(resultCode>0){
                ToastUitl.showShort(message);
            }else {
                ToastUitl.showShort(message);
            }
        }else {
            ToastUitl.showShort(getString(R.string.code_send_fail));
        }
    }

    /**
     * Same rules as returnGetLogin (code 1 with data, the same toasts, a null bean ignored),
     * differing only in writing ticket first.
     */
    @Override
    public void returnLogin(LoginBean loginBean) {
        if(null != loginBean){
            if(loginBean.getResultCode()==1){
                LoginBean.DataBean dataBean = loginBean.getData();
                if(dataBean!=null){
                    String userId = dataBean.getUserId();
                    String logNo = dataBean.getLogNo();
                    String ticket = dataBean.getTicket();
                    fastSharedPreferences.edit().putString("ticket",ticket).apply();
                    fastSharedPreferences.edit().putString("userId",userId).apply();
                    fastSharedPreferences.edit().putString("logNo",logNo).apply();
                    Bundle bundle=new Bundle();
                    bundle.putString("ticket", ticket);
                    bundle.putString("userId", userId);
                    startActivity(HomeActivity.class,bundle);
                    finish();
                    overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                }else {
                    ToastUitl.showShort(R.string.login_fail);
                }
            }else {
                ToastUitl.showShort(loginBean.getMessage());
            }
        }
    }

    /**
     * type 0 (a code request) shows the plain loading status; any other value shows the login
     * status. The string argument is not used.
     */
    @Override
    public void showLoading(String s) {
        if(type==0){
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.login);
        }
    }

    /**
     * Called by the presenter after a delivered result; on errors, showErrorTip resets the tip
     * instead.
     */
    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    /**
     * An empty message skips the toast, but the tip is still reset to finish so the indicator does
     * not stay up after a failure.
     */
    @Override
    public void showErrorTip(String s,int i) {
        if (!TextUtils.isEmpty(s)) {
            ToastUitl.showShort(s);
        }
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    /**
     * Called from each subscriber's onCompleted; stopLoading and showErrorTip have already reset
     * the tip.
     */
    @Override
    public void completeTip() {

    }

    /**
     * Single handler for the five bound clicks; the binding class routes each listener here, and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.btn_change_way,R.id.btn_get_code,R.id.btn_login,R.id.mTvForgetPassword, R.id.mTvRegisterAccount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRegisterAccount: {
                startActivity(RegisterActivity.class);
                break;
            }
            // The button shows the mode you would switch to. Pressing it while it reads
            // password_login turns the field into a masked password with the code button hidden,
            // and the reverse restores code entry. Clearing the field keeps a code from being
            // submitted as a password and vice versa.
            case R.id.btn_change_way:
                String text = btnChangeWay.getText().toString();
                if (getString(R.string.password_login).equals(text)) {
                    btnChangeWay.setText(R.string.code_login);
                    mEtVerificationCode.setHint(R.string.password);
                    mEtVerificationCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    btnGetCode.setVisibility(View.GONE);
                    mEtVerificationCode.setText("");
                }else if (getString(R.string.code_login).equals(text)) {
                    btnChangeWay.setText(R.string.password_login);
                    mEtVerificationCode.setHint(R.string.input_code);
                    mEtVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                    btnGetCode.setVisibility(View.VISIBLE);
                    mEtVerificationCode.setText("");
                }
                break;
            case R.id.btn_get_code:
                // requireNonNull throws if the field has no Editable; an empty string is caught by
                // the check below.
                String phone = Objects.requireNonNull(mPhone.getText()).toString();
                if(TextUtils.isEmpty(phone)){
                    ToastUitl.showShort(R.string.phont);
                    return;
                }
                if (!Utils.validateMobilePhone(phone)) {
                    ToastUitl.showShort(getString(R.string.phone_error));
                    return;
                }
                // The timer starts before the request, so the button stays locked for the full
                // minute even if sending fails.
                countDown();
                type = 0;
                mPresenter.sendCode(phone);
                break;
            case R.id.btn_login:
                String phoneNumber = Objects.requireNonNull(mPhone.getText()).toString();
                String number = Objects.requireNonNull(mEtVerificationCode.getText()).toString();
                if(TextUtils.isEmpty(phoneNumber)){
                    ToastUitl.showShort(R.string.phont);
                    return;
                }
                if (!Utils.validateMobilePhone(phoneNumber)) {
                    ToastUitl.showShort(getString(R.string.phone_error));
                    return;
                }
                // If the button reads password_login, the field holds a verification code, sent as
                // telPhone/vCode via getLogin. If it reads code_login, the field holds a password,
                // sent as loginNo/password via login.
                String way = btnChangeWay.getText().toString();
                type=1;
                if(getString(R.string.password_login).equals(way)){
                    if(TextUtils.isEmpty(number)){
                        ToastUitl.showShort(getString(R.string.input_code_string));
                        return;
                    }
                    Map<String,Object> stringObjectMap=new HashMap<>();
                    stringObjectMap.put("telPhone",phoneNumber);
                    stringObjectMap.put("vCode",number);
                    mPresenter.getLogin(stringObjectMap);
                }else if(getString(R.string.code_login).equals(way)){
                    // Example: a 5-character password is rejected, 6 through 12 characters pass,
                    // and 13 is rejected.
                    if(TextUtils.isEmpty(number) || number.length()<6 || number.length()>12){
                        ToastUitl.showShort(R.string.input_password);
                        return;
                    }
                    Map<String,Object> stringObjectMap=new HashMap<>();
                    stringObjectMap.put("loginNo",phoneNumber);
                    stringObjectMap.put("password",number);
                    mPresenter.login(stringObjectMap);
                }
                break;
            case R.id.mTvForgetPassword:
                startActivity(ForgetPasswordActivity.class);
                break;
        }
    }

    /**
     * 开启倒计时计时器
     */
    private void countDown() {
        // Cancelling an earlier timer first keeps two timers from writing to the button at once.
        if (countDownUtil != null) {
            countDownUtil.cancle();
        }
        // Disabled for the whole 60000 ms run with 1000 ms ticks; only onFinish enables it again.
        btnGetCode.setEnabled(false);
        btnGetCode.setClickable(false);
        countDownUtil = new CountDownUtil(60000,
                1000, new CountDownInter() {
            @Override
            public void onFinish() {
                // unbind in the binding class sets btnGetCode to null, so a callback arriving
                // after that must skip the button.
                if(btnGetCode != null) {
                    btnGetCode.setText(R.string.regain);
                    btnGetCode.setEnabled(true);
                    btnGetCode.setClickable(true);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if(btnGetCode != null) {
                    btnGetCode.setClickable(false);
                    // Whole seconds left come from integer division, e.g. 59500 ms shows 59
                    // followed by the after_regain text.
                    btnGetCode.setText((millisUntilFinished / 1000) + getString(R.string.after_regain));
                }
            }
        });
        countDownUtil.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here ends the ticks that would otherwise keep updating btnGetCode after the
        // screen is gone.
        if (countDownUtil != null) {
            countDownUtil.cancle();
        }
    }
}
