/*
 * Runs the feedback request for the view: the subscription goes into mRxManage, onStart shows the
 * loading text, and the reply, or the error message and code, is passed to the view.
 */
package com.fenlerix.huakede.ui.feedback;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.baserx.RxSubscriber;
import com.fenlerix.huakede.bean.BaseErrorBean;

import java.util.Map;

/**
 * 意见反馈Presenter
 */
public class FeedbackPresenter extends FeedbackContract.Presenter {

    @Override
    public void feedback(String token, Map<String, Object> map) {
        mRxManage.add(mModel.feedback(token, map)
                .subscribe(new RxSubscriber<BaseErrorBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseErrorBean baseErrorBean) {
                        // Loading is stopped only on success; the error path calls just
                        // showErrorTip, so the view has to end its loading state there.
                        mView.stopLoading();
                        mView.returnFeedback(baseErrorBean);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showErrorTip(message, code);
                    }
                }));
    }
}
