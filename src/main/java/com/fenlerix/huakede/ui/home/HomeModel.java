/*
 * Builds the two home requests on Api.getDefault(1) and passes each through
 * RxSchedulers.io_main(). The user-info call also sends Api.getCacheControl() as its first
 * argument, which the version call does not.
 */
package com.fenlerix.huakede.ui.home;

import com.fenlerix.huakede.api.Api;
import com.fenlerix.huakede.base.baserx.RxSchedulers;
import com.fenlerix.huakede.bean.UserInfo;
import com.fenlerix.huakede.bean.VersoinBean;

import rx.Observable;
import rx.functions.Func1;

public class HomeModel implements HomeContract.Model {
    @Override
    public Observable<UserInfo> getUserInfo(String token, String userId) {
        return Api.getDefault(1)
                .getUserInfo(Api.getCacheControl(), token, userId)
                .map(new Func1<UserInfo, UserInfo>() {
                    @Override
                    public UserInfo call(UserInfo bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<UserInfo>io_main());
    }

    @Override
    public Observable<VersoinBean> qryLastAppVersion(String token) {
        return Api.getDefault(1)
                .qryLastAppVersion(token)
                .map(new Func1<VersoinBean, VersoinBean>() {
                    @Override
                    public VersoinBean call(VersoinBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<VersoinBean>io_main());
    }
}
