/*
 * Declares the password-change triad. The model returns an Observable of the server's
 * BaseErrorBean, and the presenter starts the request from a token and a parameter map. The view
 * receives the resulting bean.
 */
package com.fenlerix.huakede.ui.setting.modifyPassword;

import com.fenlerix.huakede.base.base.BaseModel;
import com.fenlerix.huakede.base.base.BasePresenter;
import com.fenlerix.huakede.base.base.BaseView;
import com.fenlerix.huakede.bean.BaseErrorBean;

import java.util.Map;

import rx.Observable;

public interface ModifyPasswordContract {
    interface Model extends BaseModel {
        Observable<BaseErrorBean> appUpdatePassWord(String token, Map<String, Object> param);
    }
    interface View extends BaseView {
        void returnAppUpdatePassWord(BaseErrorBean bean);
    }
    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void appUpdatePassWord(String token, Map<String, Object> param);
    }
}
