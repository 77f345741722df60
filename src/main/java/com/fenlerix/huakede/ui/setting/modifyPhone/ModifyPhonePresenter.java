/*
 * Subscribes to the model's Observables and collects each subscription in mRxManage. It turns
 * stream events into view calls: onStart shows loading, _onNext passes the bean on and then stops
 * loading, _onError shows an error tip, and onCompleted calls completeTip. Both methods follow the
 * same pattern and differ only in the model call and the view callback.
 */
package com.fenlerix.huakede.ui.setting.modifyPhone;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.baserx.RxSubscriber;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.CodeBean;

import java.util.HashMap;
import java.util.Map;

public class ModifyPhonePresenter extends ModifyPhoneContract.Presenter {

    @Override
    public void updateEmailOrTel(String header, HashMap<String, Object> jsonBody) {
        mRxManage.add(mModel.updateEmailOrTel(header, jsonBody)
                .subscribe(new RxSubscriber<BaseErrorBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs before the request is made, so the indicator appears first.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseErrorBean bean) {
                        // The bean reaches the view before stopLoading; on success the activity
                        // has already started the login screen and finished by the time loading
                        // stops.
                        mView.returnUpdateEmailOrTel(bean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // No stopLoading call here; the activity's showErrorTip ends the indicator
                        // itself.
                        mView.showErrorTip(message, code);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // completeTip is called after the base class handles completion; the
                        // activity leaves it empty.
                        mView.completeTip();
                    }
                })
        );
    }

    @Override
    public void sendCode(String header, Map<String, Object> map) {
        mRxManage.add(mModel.sendCode(header, map)
                .subscribe(new RxSubscriber<CodeBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CodeBean bean) {
                        // A null bean is passed on as it is; returnSendCode shows code_send_fail
                        // for it.
                        mView.returnSendCode(bean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // The countdown started by the activity keeps running after an error, so
                        // the user waits out the 60 seconds before trying again.
                        mView.showErrorTip(message, code);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.completeTip();
                    }
                })
        );
    }
}
