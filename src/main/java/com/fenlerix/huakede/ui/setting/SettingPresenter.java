/*
 * Drives the settings screen's three requests and reports their outcome to the view. Each method
 * subscribes to the matching SettingModel Observable with an RxSubscriber and hands the
 * subscription to mRxManage. The subscriber shows the loading tip on start. On success it passes
 * the bean to the view's matching return method and then stops loading. Failures go to
 * showErrorTip, and completeTip is called when the stream completes. mView, mModel and mContext
 * must already be set before any of these methods runs.
 */
package com.fenlerix.huakede.ui.setting;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.baserx.RxSubscriber;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.UserInfo;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingPresenter extends SettingContract.Presenter {
    @Override
    public void getUserInfo(String token,String userId) {
        mRxManage.add(mModel.getUserInfo(token,userId).subscribe(new RxSubscriber<UserInfo>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(UserInfo bean) {
                // The bean reaches the view before the loading tip is stopped, so returnUserInfo
                // runs while the tip still shows loading.
                mView.returnUserInfo(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message, int code) {
                // Errors do not call stopLoading here, so the view's showErrorTip has to end the
                // loading state itself.
                mView.showErrorTip(message,code);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Under the Rx contract, onCompleted does not follow onError, so completeTip runs
                // only after a successful stream.
                mView.completeTip();
            }
        }));
    }
    @Override
    public void updateUserApp(String token,Map<String,Object> param) {
        mRxManage.add(mModel.updateUserApp(token,param).subscribe(new RxSubscriber<BaseErrorBean>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseErrorBean bean) {
                mView.returnUpdateUserApp(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message, int code) {
                mView.showErrorTip(message,code);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.completeTip();
            }
        }));
    }
    @Override
    public void upload(RequestBody requestBody, MultipartBody.Part file) {
        // Follows the same sequence as the two methods above, with returnUpload receiving the
        // upload result.
        mRxManage.add(mModel.upload(  requestBody,  file).subscribe(new RxSubscriber<BaseErrorBean>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseErrorBean bean) {
                mView.returnUpload(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message, int code) {
                mView.showErrorTip(message,code);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.completeTip();
            }
        }));
    }
}
