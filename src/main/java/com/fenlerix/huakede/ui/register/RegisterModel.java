/*
 * Performs the two registration requests through the client from Api.getDefault(1) and returns
 * them as Observables for the presenter. Each map step passes the reply through unchanged. Both
 * chains then end with the same RxSchedulers.io_main() transformer, applied before the Observable
 * is returned.
 */
package com.fenlerix.huakede.ui.register;

import com.fenlerix.huakede.api.Api;
import com.fenlerix.huakede.base.baserx.RxSchedulers;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.CodeBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class RegisterModel implements RegisterContract.Model {
    @Override
    public Observable<BaseErrorBean> getRegister(Map<String, Object> map) {
        return Api.getDefault(1)
                .register(map)
                .map(new Func1<BaseErrorBean, BaseErrorBean>() {
                    @Override
                    public BaseErrorBean call(BaseErrorBean baseErrorBean) {
                        return baseErrorBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CodeBean> registerVcode(String telPhone) {
        return Api.getDefault(1)
                .registerVcode(telPhone)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean codeBean) {
                        return codeBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
