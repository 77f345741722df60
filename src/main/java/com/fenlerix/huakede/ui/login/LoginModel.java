/*
 * Builds the three login-screen requests for LoginPresenter. Each gets a service from
 * Api.getDefault(1), calls the matching endpoint, passes the result through unchanged and applies
 * the shared RxSchedulers.io_main transformer.
 */
package com.fenlerix.huakede.ui.login;

import com.fenlerix.huakede.api.Api;
import com.fenlerix.huakede.base.baserx.RxSchedulers;
import com.fenlerix.huakede.bean.CodeBean;
import com.fenlerix.huakede.bean.LoginBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<LoginBean> getLogin(Map<String, Object> map) {
        // The map step returns its input as is, so the presenter receives the service's bean
        // unaltered. getLogin and login differ only in the endpoint they call.
        return Api.getDefault(1)
                .getLogin(map)
                .map(new Func1<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean call(LoginBean loginBean) {
                        return loginBean;
                    }
                })
                .compose(RxSchedulers.<LoginBean>io_main());
    }

    @Override
    public Observable<LoginBean> login(Map<String, Object> map) {
        return Api.getDefault(1)
                .login(map)
                .map(new Func1<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean call(LoginBean loginBean) {
                        return loginBean;
                    }
                })
                .compose(RxSchedulers.<LoginBean>io_main());
    }

    @Override
    public Observable<CodeBean> sendCode(String phone) {
        // The raw phone string is passed on; LoginActivity has already checked it with
        // Utils.validateMobilePhone before calling.
        return Api.getDefault(1)
                .sendCode(phone)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean codeBean) {
                        return codeBean;
                    }
                })
                .compose(RxSchedulers.<CodeBean>io_main());
    }
}
