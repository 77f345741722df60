/*
 * Lets a logged-in user change their password. When the view is set up, it reads the stored user
 * id, ticket and phone number. On submit it checks the three entered passwords and sends them
 * through ModifyPasswordPresenter, with the ticket as a Bearer token. The presenter reports back
 * through returnAppUpdatePassWord; on a result code of 1, that method wipes the stored preferences
 * and restarts at the login screen. An eye button toggles whether the confirm-password field shows
 * its text.
 */
package com.fenlerix.huakede.ui.setting.modifyPassword;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.base.BaseActivity;
import com.fenlerix.huakede.base.commonutils.ToastUitl;
import com.fenlerix.huakede.base.commonwidget.LoadingTip;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.ui.login.LoginActivity;
import com.fenlerix.huakede.util.Prefer.EnhancedEditor;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Theme:修改密码
 */
public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordPresenter, ModifyPasswordModel> implements ModifyPasswordContract.View {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.mEtPassword)
    AppCompatEditText mEtPassword;
    @BindView(R.id.mEtNewPassword)
    AppCompatEditText mEtNewPassword;
    @BindView(R.id.mEtConfirmNewPassword)
    AppCompatEditText mEtConfirmNewPassword;
    @BindView(R.id.mIvShowPassword)
    AppCompatImageView mIvShowPassword;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    //确认新密码是否可见
    private boolean mPasswordVisible;
    private FastSharedPreferences fastSharedPreferences;
    private EnhancedEditor editor;
    /**
     * Filled once in initView from the rbCube store, falling back to the given default when a key
     * is missing.
     */
    private String userId,ticket,telPhone;
    //加载提示框
    private QMUITipDialog tipDialog;
    @Override
    public void initPresenter() {
        // Wires this activity and the model into the presenter; appUpdatePassWord depends on mView
        // and mModel being set here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {
        topbar.setTitle(R.string.update_password).setTextColor(ContextCompat.getColor(this, R.color.alpha_95_black));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIAlphaImageButton leftBack = topbar.addLeftImageButton(R.mipmap.back_icon, R.mipmap.back_icon);
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This same store is cleared after a successful change.
        fastSharedPreferences = FastSharedPreferences.get("rbCube");
        editor = fastSharedPreferences.edit();
        userId = fastSharedPreferences.getString("userId", "");
        ticket = fastSharedPreferences.getString("ticket", "");
        telPhone = fastSharedPreferences.getString("telPhone", "");
    }



    @Override
    public void returnAppUpdatePassWord(BaseErrorBean bean) {
        // Only result code 1 counts as success; a null bean or any other code leaves the screen
        // unchanged and shows no message.
        if(bean!=null){
            if(bean.getResultCode()==1){
                ToastUitl.showShort(R.string.modify_success);
                // Clears every key in the store, not just the ticket, so the stored user id,
                // ticket and phone number are all removed.
                fastSharedPreferences.edit().clear().apply();
                Intent intent=new Intent();
                intent.setClass(this, LoginActivity.class);
                // NEW_TASK combined with CLEAR_TASK removes the existing activities from the task,
                // so pressing back on the login screen cannot return to this screen or to other
                // screens of the old session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                // Called right after finish so the fade animations replace the default transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        // The message text is ignored; only the LoadingTip state changes.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg, int code) {
        // Also sets the tip to finish, because the presenter's error path never calls stopLoading.
        ToastUitl.showShort(msg);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void completeTip() {

    }

    @OnClick({R.id.btn_submit,R.id.mIvShowPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //确认提交
            case R.id.btn_submit:
                String oldPassword = Objects.requireNonNull(mEtPassword.getText()).toString();
                String newPassword = Objects.requireNonNull(mEtNewPassword.getText()).toString();
                String confirmNewPassword = Objects.requireNonNull(mEtConfirmNewPassword.getText()).toString();
                // Each field must hold 6 to 12 characters. The checks run top to bottom, and the
                // first failure shows its toast and stops the submit. For example, a 5-character
                // old password fails here. A 13-character new password fails the next check even
                // when the old one is valid.
                if (TextUtils.isEmpty(oldPassword) || oldPassword.length() < 6 || oldPassword.length() > 12) {
                    ToastUitl.showShort(R.string.current_password);
                    return;
                }
                if (TextUtils.isEmpty(newPassword) || newPassword.length() < 6 || newPassword.length() > 12) {
                    ToastUitl.showShort(R.string.input_new_password);
                    return;
                }
                if (TextUtils.isEmpty(confirmNewPassword) || confirmNewPassword.length() < 6 || confirmNewPassword.length() > 12) {
                    ToastUitl.showShort(R.string.input_new_password_again);
                    return;
                }
                // Length checks alone are not enough: "abc123" and "abc124" both pass the checks
                // above but are rejected here.
                if (!newPassword.equals(confirmNewPassword)) {
                    ToastUitl.showShort(R.string.two_new_password_dif);
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("oldPasswd",oldPassword);
                params.put("newPasswd",newPassword);
                // loginNo is the stored phone number, not a value typed on this screen.
                params.put("loginNo",telPhone);
                params.put("userId",userId);
                // The stored ticket is sent as the token with a "Bearer " prefix.
                mPresenter.appUpdatePassWord("Bearer "+ticket,params);
                break;
            case R.id.mIvShowPassword:
                // Only the confirm field is toggled; the old and new password fields keep their
                // input type.
                if (mPasswordVisible){
                    mEtConfirmNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mIvShowPassword.setImageResource(R.mipmap.eye_close);
                }else {
                    mEtConfirmNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mIvShowPassword.setImageResource(R.mipmap.eye_open);
                }
                mPasswordVisible = !mPasswordVisible;
                //切换后将EditText光标置于末尾
                CharSequence charSequence = mEtConfirmNewPassword.getText();

                mEtConfirmNewPassword.setSelection(Objects.requireNonNull(charSequence).toString().length());


                break;
            default:
                break;
        }
    }



}
