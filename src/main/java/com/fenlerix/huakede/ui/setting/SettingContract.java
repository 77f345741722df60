/*
 * Settings-screen contract: Model fetches the profile, saves edits and uploads a file, each as an
 * Observable. Presenter declares methods with the same arguments, and View receives the beans
 * through its return callbacks. SettingActivity implements View and calls the Presenter.
 */
package com.fenlerix.huakede.ui.setting;

import com.fenlerix.huakede.base.base.BaseModel;
import com.fenlerix.huakede.base.base.BasePresenter;
import com.fenlerix.huakede.base.base.BaseView;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.UserInfo;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * 设置页MVP契约
 */

public interface SettingContract {

    interface Model extends BaseModel {
        Observable<UserInfo> getUserInfo(String ticket, String userId);

        Observable<BaseErrorBean> updateUserApp(String ticket, Map<String, Object> map);

        /**
         * description and file are the two multipart pieces built by the caller.
         */
        Observable<BaseErrorBean> upload(RequestBody description, MultipartBody.Part file);
    }

    interface View extends BaseView {

        void returnUserInfo(UserInfo userInfo);

        void returnUpdateUserApp(BaseErrorBean baseErrorBean);

        void returnUpload(BaseErrorBean baseErrorBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Callers pass ticket with "Bearer " already in front of the stored token.
         */
        public abstract void getUserInfo(String ticket, String userId);

        public abstract void updateUserApp(String ticket, Map<String, Object> map);

        public abstract void upload(RequestBody description, MultipartBody.Part file);
    }

}
