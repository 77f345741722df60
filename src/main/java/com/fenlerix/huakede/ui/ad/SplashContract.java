package com.fenlerix.huakede.ui.ad;

import com.fenlerix.huakede.base.base.BaseModel;
import com.fenlerix.huakede.base.base.BasePresenter;
import com.fenlerix.huakede.base.base.BaseView;
import com.fenlerix.huakede.bean.AdvertisingBeran;

import rx.Observable;

/**
 * Groups the MVP roles for the splash screen: the model returns the ad request as an Observable,
 * the presenter starts and subscribes to it, and the view receives the result through
 * returnQryStartUpPic.
 */
public interface SplashContract {

    interface Model extends BaseModel {
        Observable<AdvertisingBeran> qryStartUpPic();
    }

    interface View extends BaseView {

        void returnQryStartUpPic(AdvertisingBeran beran);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void qryStartUpPic();
    }
}
