/*
 * Splits the home screen's two server calls, the user profile by token and user id and the latest
 * app version by token, into MVP roles. The Model returns Observables, the Presenter subscribes,
 * and the View receives a UserInfo or a VersoinBean. The View declares no error callback of its
 * own, so failures go through BaseView's showErrorTip.
 */
package com.fenlerix.huakede.ui.home;

import com.fenlerix.huakede.base.base.BaseModel;
import com.fenlerix.huakede.base.base.BasePresenter;
import com.fenlerix.huakede.base.base.BaseView;
import com.fenlerix.huakede.bean.UserInfo;
import com.fenlerix.huakede.bean.VersoinBean;

import rx.Observable;

/**
 * 首页MVP契约
 */
public interface HomeContract {

    interface Model extends BaseModel {
        Observable<UserInfo> getUserInfo(String token, String userId);

        Observable<VersoinBean> qryLastAppVersion(String token);
    }

    interface View extends BaseView {

        void returnUserInfo(UserInfo userInfo);

        void returnLastAppVersion(VersoinBean versoinBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getUserInfo(String token, String userId);

        public abstract void qryLastAppVersion(String token);
    }

}
