/*
 * Ties the article-list screen's three parts together: the presenter's qryArticleList asks the
 * model for an Observable of BannerBean and hands the emitted result to the view's
 * returnArticleList.
 */
package com.fenlerix.huakede.ui.popularizationScience;

import com.fenlerix.huakede.base.base.BaseModel;
import com.fenlerix.huakede.base.base.BasePresenter;
import com.fenlerix.huakede.base.base.BaseView;
import com.fenlerix.huakede.bean.BannerBean;

import rx.Observable;

/**
 * 科普知识列表 MVP contract.
 */
public interface PopularizationScienceContract {
    interface View extends BaseView {
        void returnArticleList(BannerBean bannerBean);
    }

    interface Model extends BaseModel {
        Observable<BannerBean> qryArticleList();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void qryArticleList();
    }
}
