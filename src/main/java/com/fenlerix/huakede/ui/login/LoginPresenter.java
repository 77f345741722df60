/*
 * Starts each login-screen request and forwards its lifecycle to the view. Each method subscribes
 * to the matching LoginModel Observable with an RxSubscriber and registers the subscription in
 * mRxManage from BasePresenter. The view gets showLoading on start, then either the result
 * followed by stopLoading, or showErrorTip. completeTip follows on completion.
 */
package com.fenlerix.huakede.ui.login;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.baserx.RxSubscriber;
import com.fenlerix.huakede.bean.CodeBean;
import com.fenlerix.huakede.bean.LoginBean;

import java.util.Map;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void getLogin(Map<String, Object> map) {
        // mModel and mView are the ones passed to setVM from LoginActivity.initPresenter.
        mRxManage.add(mModel.getLogin(map).subscribe(new RxSubscriber<LoginBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(LoginBean loginBean) {
                // The result is handed over before stopLoading, so on success the activity may
                // already be finishing when the tip is reset.
                mView.returnGetLogin(loginBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message, int code) {
                // No stopLoading here; showErrorTip resets the tip itself.
                mView.showErrorTip(message, code);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.completeTip();
            }
        }));
    }

    @Override
    public void sendCode(String mobile) {
        mRxManage.add(mModel.sendCode(mobile).subscribe(new RxSubscriber<CodeBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CodeBean codeBean) {
                // returnSendCode only shows a toast; the resend countdown was started by the
                // activity before this request.
                mView.returnSendCode(codeBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message, int code) {
                mView.showErrorTip(message, code);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.completeTip();
            }
        }));
    }

    @Override
    public void login(Map<String, Object> map) {
        mRxManage.add(mModel.login(map).subscribe(new RxSubscriber<LoginBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(LoginBean loginBean) {
                // Password-login results go to returnGetLogin, the same handler as the
                // verification-code login, not to returnLogin.
                mView.returnGetLogin(loginBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message, int code) {
                mView.showErrorTip(message, code);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.completeTip();
            }
        }));
    }
}
