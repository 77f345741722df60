/*
 * Builds the two reset requests on the client returned by Api.getDefault(1). Each request is
 * passed through the RxSchedulers.io_main() transformer before it is returned to the presenter.
 */
package com.fenlerix.huakede.ui.forgetPassword;

import com.fenlerix.huakede.api.Api;
import com.fenlerix.huakede.base.baserx.RxSchedulers;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.CodeBean;

import java.util.Map;

import rx.Observable;

public class ForgetPasswordModel implements ForgetPasswordContract.Model {
    @Override
    public Observable<CodeBean> forgetPasswordVcode(String telPhone) {
        return Api.getDefault(1)
                .forgetPasswordVcode(telPhone)
                .compose(RxSchedulers.<CodeBean>io_main());
    }

    @Override
    public Observable<BaseErrorBean> forgetPassword(Map<String, Object> map) {
        // The map is handed to the API as given; its keys come from the activity.
        return Api.getDefault(1)
                .forgetPassword(map)
                .compose(RxSchedulers.<BaseErrorBean>io_main());
    }
}
