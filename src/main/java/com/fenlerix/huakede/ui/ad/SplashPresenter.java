/*
 * Runs the startup ad request and relays its events to the view. Start shows loading, each result
 * goes to returnQryStartUpPic followed by stopLoading, errors go to showErrorTip, and completion
 * calls completeTip.
 */
package com.fenlerix.huakede.ui.ad;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.baserx.RxSubscriber;
import com.fenlerix.huakede.bean.AdvertisingBeran;

public class SplashPresenter extends SplashContract.Presenter {

    @Override
    public void qryStartUpPic() {
        // The subscription is stored in mRxManage with the presenter's other subscriptions instead
        // of being dropped.
        mRxManage.add(mModel.qryStartUpPic().subscribe(new RxSubscriber<AdvertisingBeran>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(AdvertisingBeran bean) {
                mView.returnQryStartUpPic(bean);
                // stopLoading is called only after a result arrives; the error path here never
                // calls it.
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message, int flag) {
                mView.showErrorTip(message, flag);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.completeTip();
            }
        }));
    }
}
