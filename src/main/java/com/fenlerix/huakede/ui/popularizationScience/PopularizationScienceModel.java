/*
 * Supplies the article list to the presenter as an Observable from Api.getDefault(1), composed
 * with RxSchedulers.io_main() so the presenter can subscribe to it as is.
 */
package com.fenlerix.huakede.ui.popularizationScience;

import com.fenlerix.huakede.api.Api;
import com.fenlerix.huakede.base.baserx.RxSchedulers;
import com.fenlerix.huakede.bean.BannerBean;

import rx.Observable;

public class PopularizationScienceModel implements PopularizationScienceContract.Model {
    @Override
    public Observable<BannerBean> qryArticleList() {
        return Api.getDefault(1)
                .qryArticleList()
                .compose(RxSchedulers.<BannerBean>io_main());
    }
}
