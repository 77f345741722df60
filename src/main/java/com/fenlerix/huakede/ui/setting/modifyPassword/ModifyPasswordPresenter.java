/*
 * Subscribes to the model's password-change Observable and maps its events onto the view. It shows
 * loading on start, then on success delivers the result and calls stopLoading. Failures go to
 * showErrorTip, and completeTip is called when the stream completes. mRxManage holds the
 * subscription.
 */
package com.fenlerix.huakede.ui.setting.modifyPassword;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.baserx.RxSubscriber;
import com.fenlerix.huakede.bean.BaseErrorBean;

import java.util.Map;

public class ModifyPasswordPresenter extends ModifyPasswordContract.Presenter {
    @Override
    public void appUpdatePassWord(String token, Map<String, Object> param) {
        mRxManage.add(mModel.appUpdatePassWord(token,param).subscribe(new RxSubscriber<BaseErrorBean>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseErrorBean bean) {
                // The view may finish the activity inside returnAppUpdatePassWord, and stopLoading
                // is still called on the view afterwards.
                mView.returnAppUpdatePassWord(bean);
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
