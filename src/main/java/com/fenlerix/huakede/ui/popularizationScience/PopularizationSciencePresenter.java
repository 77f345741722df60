/*
 * Requests the article list and drives the view through the request: a loading indicator when the
 * subscription starts, then the list and stopLoading on success, or an error tip on failure. The
 * subscription is kept in mRxManage.
 */
package com.fenlerix.huakede.ui.popularizationScience;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.baserx.RxSubscriber;
import com.fenlerix.huakede.bean.BannerBean;

/**
 * 科普知识Presenter
 */
public class PopularizationSciencePresenter extends PopularizationScienceContract.Presenter {

    @Override
    public void qryArticleList() {
        mRxManage.add(mModel.qryArticleList()
                .subscribe(new RxSubscriber<BannerBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when the subscription begins, before any result, so the
                        // loading text shows while the request is pending.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BannerBean bannerBean) {
                        mView.returnArticleList(bannerBean);
                        // The list is handed over first, and only then does the loading state end.
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // On failure the view gets only showErrorTip, with the message and code
                        // that RxSubscriber passes in.
                        mView.showErrorTip(message, code);
                    }
                }));
    }
}
