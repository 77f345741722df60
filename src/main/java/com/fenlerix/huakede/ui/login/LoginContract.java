/*
 * Declares the three roles of the login screen. Model returns Observables for code login, code
 * sending and password login, and Presenter subscribes to them. View receives the results plus
 * BaseView's loading callbacks.
 */
package com.fenlerix.huakede.ui.login;

import com.fenlerix.huakede.base.base.BaseModel;
import com.fenlerix.huakede.base.base.BasePresenter;
import com.fenlerix.huakede.base.base.BaseView;
import com.fenlerix.huakede.bean.CodeBean;
import com.fenlerix.huakede.bean.LoginBean;

import java.util.Map;

import rx.Observable;

public interface LoginContract {
    interface Model extends BaseModel {
        /**
         * getLogin carries the verification-code form (telPhone, vCode). login carries the password
         * form (loginNo, password).
         */
        Observable<LoginBean> getLogin(Map<String, Object> map);

        Observable<CodeBean> sendCode(String phone);

        Observable<LoginBean> login(Map<String, Object> map);
    }

    /**
     * LoginActivity implements this; LoginPresenter delivers both login results through
     * returnGetLogin.
     */
    interface View extends BaseView {

        void returnGetLogin(LoginBean logInBean);

        void returnSendCode(CodeBean codeBean);

        void returnLogin(LoginBean logInBean);

    }


    /**
     * login() is backed by Model.login, not getLogin.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getLogin(Map<String, Object> map);

        public abstract void sendCode(String mobile);

        public abstract void login(Map<String, Object> map);

    }

}
