/*
 * Builds the three settings network calls for the presenter: fetching user info, updating the
 * user's app profile fields and uploading a multipart file. Each method gets the service from
 * Api.getDefault(1) and calls the matching endpoint. It passes each result through an identity map
 * and applies the shared RxSchedulers.io_main transformer. Nothing is requested until
 * SettingPresenter subscribes to the returned Observable.
 */
package com.fenlerix.huakede.ui.setting;

import com.fenlerix.huakede.api.Api;
import com.fenlerix.huakede.base.baserx.RxSchedulers;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.UserInfo;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class SettingModel implements SettingContract.Model {
    @Override
    public Observable<UserInfo> getUserInfo(String token,String userId) {
        // Api.getCacheControl() is sent with the token and user id, so the cache policy for this
        // request is set by Api, not by the caller.
        return Api.getDefault(1)
                .getUserInfo(Api.getCacheControl(),token,userId)
                .map(new Func1<UserInfo, UserInfo>() {
                    @Override
                    public UserInfo call(UserInfo bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
    @Override
    public Observable<BaseErrorBean> updateUserApp(String token,Map<String,Object> param) {
        return Api.getDefault(1)
                .updateUserApp(token,param)
                .map(new Func1<BaseErrorBean, BaseErrorBean>() {
                    @Override
                    public BaseErrorBean call(BaseErrorBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
    @Override
    public Observable<BaseErrorBean> upload(RequestBody requestBody, MultipartBody.Part file) {
        // The text part and the file part are forwarded exactly as the caller built them.
        return Api.getDefault(1)
                .upload(  requestBody, file)
                .map(new Func1<BaseErrorBean, BaseErrorBean>() {
                    @Override
                    public BaseErrorBean call(BaseErrorBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
