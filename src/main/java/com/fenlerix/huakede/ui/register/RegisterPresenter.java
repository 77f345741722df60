/*
 * Sends the two registration requests, one for a verification code by phone and one for the
 * registration form, and passes each outcome to the view. Both methods follow the same pattern.
 * They subscribe to the model's Observable and show a loading tip on start. On success they hand
 * the result bean to the view and stop loading, and on error they forward the message and code. On
 * completion they call completeTip. Each subscription is handed to mRxManage.
 */
package com.fenlerix.huakede.ui.register;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.baserx.RxSubscriber;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.CodeBean;

import java.util.Map;

/**
 * 注册页Presenter
 */
public class RegisterPresenter extends RegisterContract.Presenter {


    public RegisterPresenter() {

    }

    @Override
    public void registerVcode(String phone) {
        // The phone string goes to the model as given; no format check happens here.
        mRxManage.add(mModel.registerVcode(phone)
                .subscribe(new RxSubscriber<CodeBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CodeBean codeBean) {
                        // The result reaches the view before loading stops; the error path does
                        // not call stopLoading, so ending the loading state there is up to the
                        // view's showErrorTip.
                        mView.returnRegisterVcode(codeBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showErrorTip(message, code);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.completeTip();
                    }
                }));
    }

    @Override
    public void register(Map<String, Object> map) {
        // The map is forwarded to the model unchanged.
        mRxManage.add(mModel.getRegister(map)
                .subscribe(new RxSubscriber<BaseErrorBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseErrorBean commonbean) {
                        mView.returnRegister(commonbean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showErrorTip(message, code);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // completeTip runs after onCompleted, once the single result has already
                        // been delivered.
                        mView.completeTip();
                    }
                }));
    }
}
