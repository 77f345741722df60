/*
 * Drives the two reset requests for the view. Each method subscribes an RxSubscriber to the
 * model's Observable, stores the subscription in mRxManage and shows loading in onStart. On a
 * reply it hands the bean to the view before stopping loading; on error it calls only
 * showErrorTip. mModel and mView come from setVM, so that must run before either method is called.
 */
package com.fenlerix.huakede.ui.forgetPassword;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.baserx.RxSubscriber;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.CodeBean;

import java.util.Map;

public class ForgetPasswordPresenter extends ForgetPasswordContract.Presenter {

    @Override
    public void forgetPasswordVcode(String telPhone) {
        mRxManage.add(mModel.forgetPasswordVcode(telPhone)
                .subscribe(new RxSubscriber<CodeBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CodeBean codeBean) {
                        // The bean is delivered before stopLoading, so stopLoading still runs
                        // after a view callback that calls finish().
                        mView.returnForgetPasswordVcode(codeBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // The error path never calls stopLoading, so the view's showErrorTip has
                        // to clear its own loading state.
                        mView.showErrorTip(message, code);
                    }
                }));
    }

    @Override
    public void forgetPassword(Map<String, Object> map) {
        mRxManage.add(mModel.forgetPassword(map)
                .subscribe(new RxSubscriber<BaseErrorBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseErrorBean baseErrorBean) {
                        // The order matches forgetPasswordVcode: result first, then stopLoading.
                        mView.returnForgetPassword(baseErrorBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showErrorTip(message, code);
                    }
                }));
    }
}
