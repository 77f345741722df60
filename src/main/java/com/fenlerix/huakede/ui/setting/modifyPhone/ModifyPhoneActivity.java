/*
 * Lets the user replace their phone number: they type a new number, ask for a verification code,
 * then submit the number with the code. The verification-code request first validates the number
 * and starts a 60-second countdown on the button. Both requests go through the presenter, with the
 * stored ticket sent after "Bearer ", and the results come back through returnSendCode and
 * returnUpdateEmailOrTel. On a successful change it clears the "rbCube" preferences and restarts
 * at the login screen. initView must run before any click, because it loads the ticket the
 * requests carry.
 */
package com.fenlerix.huakede.ui.setting.modifyPhone;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.Utils;
import com.fenlerix.huakede.base.base.BaseActivity;
import com.fenlerix.huakede.base.commonutils.ToastUitl;
import com.fenlerix.huakede.base.commonwidget.LoadingTip;
import com.fenlerix.huakede.base.countDown.CountDownInter;
import com.fenlerix.huakede.base.countDown.CountDownUtil;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.CodeBean;
import com.fenlerix.huakede.ui.login.LoginActivity;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;

import java.util.HashMap;
import java.util.Objects;

public class ModifyPhoneActivity extends BaseActivity<ModifyPhonePresenter, ModifyPhoneModel> implements ModifyPhoneContract.View {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.mPhone)
    AppCompatEditText mPhone;
    @BindView(R.id.mEtVerificationCode)
    AppCompatEditText mEtVerificationCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;

    /**
     * Read once in initView from the "rbCube" store, falling back to an empty string, and sent
     * after "Bearer " with both requests.
     */
    private String ticket;

    private FastSharedPreferences fastSharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Holds only the latest countdown, so it can be cancelled before a new one starts and when the
     * activity is destroyed.
     */
    private CountDownUtil countDownUtil;

    private String code;//验证码

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so its subscribers can call the view back
        // with results.
        mPresenter.setVM(this, mModel);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initView() {
        topbar.setTitle(getString(R.string.modify_phone))
                .setTextColor(ContextCompat.getColor(this, R.color.alpha_95_black));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topbar.addLeftImageButton(R.mipmap.back_icon, R.mipmap.back_icon)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // This is the same store that returnUpdateEmailOrTel clears after a successful change, so
        // the ticket read here does not survive that change.
        fastSharedPreferences = FastSharedPreferences.get("rbCube");
        editor = fastSharedPreferences.edit();
        ticket = fastSharedPreferences.getString("ticket", "");

        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // This only switches the enabled state; while a countdown runs, onTick separately
            // keeps the button unclickable each second.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    btnGetCode.setEnabled(true);
                } else {
                    btnGetCode.setEnabled(false);
                }
            }
        });

    }


    @OnClick({R.id.btn_get_code, R.id.btn_sure})
    public void onViewClicked(View view) {
        // Both buttons reach this method through the click listeners set in the binding class, and
        // the view id picks the branch.
        switch (view.getId()) {
            case R.id.btn_get_code://验证码
                // requireNonNull throws if the field returns no Editable. The empty check runs
                // before the format check, so an empty field shows the input_new_phone toast
                // rather than phone_error.
                String phone_register = Objects.requireNonNull(mPhone.getText()).toString();
                if (TextUtils.isEmpty(phone_register)) {
                    ToastUitl.showShort(getString(R.string.input_new_phone));
                    return;
                }
                if (!Utils.validateMobilePhone(phone_register)) {
                    ToastUitl.showShort(getString(R.string.phone_error));
                    return;
                }
                // The countdown starts before the request is sent, so the button stays locked for
                // 60 seconds even if sending fails.
                countDown();
                HashMap<String, Object> params = new HashMap<>();
                params.put("telPhone", phone_register);
                mPresenter.sendCode("Bearer " + ticket, params);
                break;
            case R.id.btn_sure:
                String newPhone = Objects.requireNonNull(mPhone.getText()).toString();
                // The code is not checked here; an empty code is sent as-is, and the server reply
                // decides the outcome.
                String code=Objects.requireNonNull(mEtVerificationCode.getText()).toString();
                if (TextUtils.isEmpty(newPhone)) {
                    ToastUitl.showShort(getString(R.string.input_new_phone));
                    return;
                }
                HashMap<String, Object> params2 = new HashMap<>();
                params2.put("telPhone", newPhone);
                params2.put("vCode", code);
                mPresenter.updateEmailOrTel("Bearer " + ticket, params2);
                break;
        }

    }

    /**
     * 验证码
     *
     * @param bean
     */
    @Override
    public void returnSendCode(CodeBean bean) {
        // A null bean shows code_send_fail; otherwise the server's message is shown, whatever the
        // sign of resultCode.
        if (bean != null) {
            int resultCode = bean.getResultCode();
            String message = bean.getMessage();
            if (resultCode > 0) {
                ToastUitl.showShort(message);
            } else {
                ToastUitl.showShort(message);
            }
        } else {
            ToastUitl.showShort(getString(R.string.code_send_fail));
        }
    }

    /**
     * 手机号修改
     */
    @Override
    public void returnUpdateEmailOrTel(BaseErrorBean bean) {
        if (bean != null) {
            // Only resultCode 1 counts as success; any other value shows the bean's data text as
            // the toast.
            if (bean.getResultCode() == 1) {
                ToastUitl.showShort(R.string.modify_success);
                // Clears every stored value, including the ticket, so the user must log in again.
                fastSharedPreferences.edit().clear().apply();
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the task, so Back from the login
                // screen cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                // Called after finish so the closing uses the fade animations.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                ToastUitl.showShort(bean.getData());
            }
        }
    }

    @Override
    public void showLoading(String title) {
        // The title argument is ignored; only the LoadingTip state changes.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }


    @Override
    public void showErrorTip(String msg, int code) {
        // The presenter does not call stopLoading on errors, so the indicator is ended here.
        ToastUitl.showShort(msg);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }


    @Override
    public void completeTip() {

    }


    /**
     * 验证码倒计时
     */
    private void countDown() {
        // Cancels any running timer first, so two timers never write to the button text at once.
        if (countDownUtil != null) {
            countDownUtil.cancle();
        }
        btnGetCode.setEnabled(false);
        btnGetCode.setClickable(false);
        // 60,000 ms total with a 1,000 ms tick. For example, 45,300 ms left shows 45 followed by
        // the after_regain text, because of integer division.
        countDownUtil = new CountDownUtil(60 * 1000, 1000, new CountDownInter() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Checked because unbind sets btnGetCode to null, and a late tick could otherwise
                // throw.
                if (btnGetCode != null) {
                    btnGetCode.setClickable(false);
                    btnGetCode.setText(millisUntilFinished / 1000 + getString(R.string.after_regain));
                }

            }

            @Override
            public void onFinish() {
                if (btnGetCode != null) {
                    btnGetCode.setText(R.string.regain);
                    btnGetCode.setEnabled(true);
                    btnGetCode.setClickable(true);
                }
            }
        });
        countDownUtil.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick or finish callback runs after the activity is gone.
        if (countDownUtil != null) {
            countDownUtil.cancle();
        }
    }
}
