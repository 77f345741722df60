/*
 * Registration screen: the user enters a phone number, asks for a verification code, then submits
 * phone, code and password. The presenter, wired up in initPresenter, makes the requests and calls
 * back returnRegisterVcode and returnRegister, which show the reply message as a toast. Asking for
 * a code starts a 60-second countdown that keeps the code button disabled and shows the seconds
 * left. The timer is cancelled in onDestroy.
 */
package com.fenlerix.huakede.ui.register;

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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.Utils;
import com.fenlerix.huakede.base.base.BaseActivity;
import com.fenlerix.huakede.base.commonutils.ToastUitl;
import com.fenlerix.huakede.base.commonwidget.LoadingTip;
import com.fenlerix.huakede.base.countDown.CountDownInter;
import com.fenlerix.huakede.base.countDown.CountDownUtil;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.CodeBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterModel> implements RegisterContract.View {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.mPhone)
    AppCompatEditText mPhone;
    @BindView(R.id.mEtVerificationCode)
    AppCompatEditText mEtVerificationCode;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_register)
    QMUIRoundButton btnRegister;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    /**
     * The current code-request countdown; it is null before the first request and replaced on each
     * new one.
     */
    private CountDownUtil countDownUtil;

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, which register and registerVcode then
        // use.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_transparent));
        topbar.updateBottomDivider(0, 0, 0, R.color.color_transparency);
        topbar.addLeftImageButton(R.mipmap.back_icon, R.mipmap.back_icon)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Keeps the code button enabled only while the phone field holds text.
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    btnGetCode.setEnabled(true);
                }else {
                    btnGetCode.setEnabled(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.btn_get_code, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                String phone = Objects.requireNonNull(mPhone.getText()).toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUitl.showShort(R.string.phont);
                    return;
                }
                // The countdown starts before the request is sent, and nothing here stops it when
                // the reply arrives, so the button stays locked for the full 60 seconds either
                // way.
                countDown();
                mPresenter.registerVcode(phone);
                break;
            case R.id.btn_register:
                String phoneString = Objects.requireNonNull(mPhone.getText()).toString();
                String code = Objects.requireNonNull(mEtVerificationCode.getText()).toString();
                String pas = Objects.requireNonNull(etPassword.getText()).toString();
                if (TextUtils.isEmpty(phoneString)) {
                    ToastUitl.showShort(R.string.phont);
                    return;
                }
                // Checks run in order and stop at the first failure: empty phone, then phone
                // format through Utils.validateMobilePhone, then empty code, then password length.
                if (!Utils.validateMobilePhone(phoneString)) {
                    ToastUitl.showShort(getString(R.string.phone_error));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUitl.showShort(getString(R.string.input_code_string));
                    return;
                }
                // The password must be 6 to 12 characters inclusive; 5 or 13 characters is
                // rejected.
                if (TextUtils.isEmpty(pas) || pas.length() < 6 || pas.length() > 12) {
                    ToastUitl.showShort(R.string.input_password);
                    return;
                }
                // The keys name the registration fields for phone number, verification code and
                // password.
                Map<String, Object> map = new HashMap<>();
                map.put("telPhone", phoneString);
                map.put("vCode", code);
                map.put("password", pas);
                mPresenter.register(map);
                break;
        }
    }

    @Override
    public void returnRegisterVcode(CodeBean codeBean) {
        if (codeBean != null) {
            int resultCode = codeBean.getResultCode();
            String message = codeBean.getMessage();
            // Both branches show the reply message, so the result code does not change what the
            // user sees; only a null reply gets the fixed failure text.
            if (resultCode > 0) {
                ToastUitl.showShort(message);
            } else {
                ToastUitl.showShort(message);
            }
        } else {
            ToastUitl.showShort(getString(R.string.code_send_fail));
        }
    }

    @Override
    public void returnRegister(BaseErrorBean baseErrorBean) {
        if (baseErrorBean != null) {
            int resultCode = baseErrorBean.getResultCode();
            String message = baseErrorBean.getMessage();
            // Only resultCode 1 counts as success and closes the screen; any other code keeps the
            // form open for another try.
            if (resultCode == 1) {
                ToastUitl.showShort(message);
                finish();
            } else {
                ToastUitl.showShort(message);
            }
        } else {
            ToastUitl.showShort(getString(R.string.register_fail));
        }
    }

    @Override
    public void showLoading(String message) {
        // The message argument is not shown; only the state of loadedTip changes.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String message, int code) {
        // Shows a toast only for a non-empty message, and always ends the loading state; the code
        // argument is not used.
        if (!TextUtils.isEmpty(message)) ToastUitl.showShort(message);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void completeTip() {

    }

    private void countDown() {
        // Cancels any running countdown so that two timers never update the button at once.
        if (countDownUtil != null) countDownUtil.cancle();
        btnGetCode.setEnabled(false);
        btnGetCode.setClickable(false);
        // 60 000 ms in total with a 1000 ms tick. A tick with 42 000 ms left shows 42 followed by
        // the after_regain text.
        countDownUtil = new CountDownUtil(1000 * 60, 1000, new CountDownInter() {
            @Override
            public void onTick(long millisUntilFinished) {
                // btnGetCode is set to null on unbind, so ticks that arrive after that must not
                // touch it.
                if (btnGetCode != null) {
                    btnGetCode.setClickable(false);
                    btnGetCode.setEnabled(false);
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
        if (countDownUtil != null) {
            // Stops the timer so that no ticks reach the button after the activity is destroyed.
            countDownUtil.cancle();
        }
    }
}
