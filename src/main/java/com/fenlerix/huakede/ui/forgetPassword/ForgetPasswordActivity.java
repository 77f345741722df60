/*
 * Lets a user request an SMS code for a phone number and then set a new password with it. Both
 * buttons go through onViewClicked, which first requires a non-empty number that passes
 * Utils.validateMobilePhone. The code button then starts a 60-second lockout and calls
 * forgetPasswordVcode. The confirm button checks the code and a 6 to 12 character password and
 * sends all three as a map to forgetPassword. The presenter answers through the return callbacks,
 * showLoading, stopLoading and showErrorTip.
 */
package com.fenlerix.huakede.ui.forgetPassword;

import android.text.TextUtils;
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

/**
 * Resets a forgotten password with an SMS code; success closes the screen.
 */
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter, ForgetPasswordModel> implements ForgetPasswordContract.View {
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
    @BindView(R.id.btn_sure)
    QMUIRoundButton btnSure;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    /**
     * Holds the running timer so countDown and onDestroy can cancel it; it stays null until a
     * valid number is first submitted with the code button.
     */
    private CountDownUtil countDownUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model; both request methods use them, so this must
        // happen before any click.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The top bar is made transparent with its bottom divider hidden, and its back button only
        // finishes the activity.
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_transparent));
        topbar.updateBottomDivider(0, 0, 0, R.color.color_transparency);
        topbar.addLeftImageButton(R.mipmap.back_icon, R.mipmap.back_icon)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @OnClick({R.id.btn_get_code, R.id.btn_sure})
    public void onViewClicked(View view) {
        // requireNonNull throws a NullPointerException if getText returns null, instead of
        // treating the field as an empty number.
        String phone = Objects.requireNonNull(mPhone.getText()).toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUitl.showShort(R.string.phont);
            return;
        }
        if (!Utils.validateMobilePhone(phone)) {
            ToastUitl.showShort(getString(R.string.phone_error));
            return;
        }
        switch (view.getId()) {
            case R.id.btn_get_code:
                // The countdown starts before the request is sent and runs regardless of whether
                // the request succeeds.
                countDown();
                mPresenter.forgetPasswordVcode(phone);
                break;
            case R.id.btn_sure:
                String code = Objects.requireNonNull(mEtVerificationCode.getText()).toString();
                String pas = Objects.requireNonNull(etPassword.getText()).toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUitl.showShort(getString(R.string.input_code_string));
                    return;
                }
                // Length is inclusive on both ends: 5 or 13 characters show the input_password
                // toast, while 6 or 12 pass.
                if (TextUtils.isEmpty(pas) || pas.length() < 6 || pas.length() > 12) {
                    ToastUitl.showShort(R.string.input_password);
                    return;
                }
                // telPhone, vCode and password are the keys the presenter forwards unchanged to
                // the model.
                Map<String, Object> map = new HashMap<>();
                map.put("telPhone", phone);
                map.put("vCode", code);
                map.put("password", pas);
                mPresenter.forgetPassword(map);
                break;
        }
    }

    @Override
    public void returnForgetPasswordVcode(CodeBean codeBean) {
        // A null bean shows the code_send_fail text; otherwise the server's message is shown
        // whatever its outcome.
        if (codeBean != null) {
            ToastUitl.showShort(codeBean.getMessage());
        } else {
            ToastUitl.showShort(getString(R.string.code_send_fail));
        }
    }

    @Override
    public void returnForgetPassword(BaseErrorBean baseErrorBean) {
        if (baseErrorBean != null) {
            ToastUitl.showShort(baseErrorBean.getMessage());
            // Only resultCode 1 closes the screen; any other code keeps the form open with the
            // server's message shown, and a null reply does nothing.
            if (baseErrorBean.getResultCode() == 1) {
                finish();
            }
        }
    }

    @Override
    public void showLoading(String message) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String message, int code) {
        // Also ends loading, since on failure the presenter calls this instead of stopLoading; an
        // empty message shows no toast.
        if (!TextUtils.isEmpty(message)) ToastUitl.showShort(message);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void completeTip() {

    }

    /**
     * 60 s countdown on the get-code button, as on the register screen.
     */
    private void countDown() {
        // Cancelling the previous timer first means at most one countdown updates the button.
        if (countDownUtil != null) countDownUtil.cancle();
        btnGetCode.setEnabled(false);
        // 60 000 ms in 1 000 ms steps; onTick shows the whole seconds left, e.g. 45 500 ms left
        // gives 45 followed by the after_regain text.
        countDownUtil = new CountDownUtil(1000 * 60, 1000, new CountDownInter() {
            @Override
            public void onTick(long millisUntilFinished) {
                // btnGetCode is nulled when the view binding is unbound, and a tick can still
                // arrive after that.
                if (btnGetCode != null) {
                    btnGetCode.setText(millisUntilFinished / 1000 + getString(R.string.after_regain));
                }
            }

            @Override
            public void onFinish() {
                // Restores the button text and re-enables it so another code can be requested.
                if (btnGetCode != null) {
                    btnGetCode.setText(R.string.regain);
                    btnGetCode.setEnabled(true);
                }
            }
        });
        countDownUtil.start();
    }

    @Override
    protected void onDestroy() {
        // Stop the timer so it does not keep ticking after the screen is destroyed.
        super.onDestroy();
        if (countDownUtil != null) {
            countDownUtil.cancle();
        }
    }
}
