/*
 * Turns both requests into Observables. Each one calls an endpoint from Api.getDefault(1), passes
 * the reply through unchanged, and composes it with RxSchedulers.io_main() before the presenter
 * subscribes.
 */
package com.fenlerix.huakede.ui.setting.modifyPhone;

import com.fenlerix.huakede.api.Api;
import com.fenlerix.huakede.base.baserx.RxSchedulers;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.CodeBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class ModifyPhoneModel implements ModifyPhoneContract.Model {

    @Override
    public Observable<CodeBean> sendCode(String header, Map<String, Object> map) {
        // The code request goes to the changeLoginNoVcode endpoint, with the header and the
        // "telPhone" map.
        return Api
                .getDefault(1)
                .changeLoginNoVcode(header, map)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<CodeBean>io_main());
    }

    @Override
    public Observable<BaseErrorBean> updateEmailOrTel(String header, HashMap<String, Object> jsonBody) {
        // The final update sends "telPhone" and "vCode" to the updateEmailOrTel endpoint.
        return Api
                .getDefault(1)
                .updateEmailOrTel(header, jsonBody)
                .map(new Func1<BaseErrorBean, BaseErrorBean>() {
                    @Override
                    public BaseErrorBean call(BaseErrorBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseErrorBean>io_main());
    }
}
