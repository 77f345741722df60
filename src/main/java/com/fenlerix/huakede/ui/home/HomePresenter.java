/*
 * Subscribes to the two home requests, keeps each subscription in mRxManage and forwards the
 * results to the view. These subscribers do not override onStart, so no loading tip is shown and
 * stopLoading is never called, unlike the other presenters in this package set. Errors go to
 * showErrorTip with the message and code.
 */
package com.fenlerix.huakede.ui.home;

import com.fenlerix.huakede.base.baserx.RxSubscriber;
import com.fenlerix.huakede.bean.UserInfo;
import com.fenlerix.huakede.bean.VersoinBean;

public class HomePresenter extends HomeContract.Presenter {
    @Override
    public void getUserInfo(String token, String userId) {
        mRxManage.add(mModel.getUserInfo(token, userId).subscribe(new RxSubscriber<UserInfo>(mContext, false) {
            @Override
            protected void _onNext(UserInfo bean) {
                // No null check is done here; returnUserInfo receives the bean as emitted.
                mView.returnUserInfo(bean);
            }

            @Override
            protected void _onError(String message, int code) {
                mView.showErrorTip(message, code);
            }
        }));
    }

    @Override
    public void qryLastAppVersion(String token) {
        mRxManage.add(mModel.qryLastAppVersion(token).subscribe(new RxSubscriber<VersoinBean>(mContext, false) {
            @Override
            protected void _onNext(VersoinBean bean) {
                mView.returnLastAppVersion(bean);
            }

            @Override
            protected void _onError(String message, int code) {
                mView.showErrorTip(message, code);
            }
        }));
    }
}
