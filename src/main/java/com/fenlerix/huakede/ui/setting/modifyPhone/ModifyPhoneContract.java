/*
 * Defines the MVP triad for changing the phone number. The Model returns Observables, the
 * Presenter subscribes and forwards results, and the View receives the beans.
 */
package com.fenlerix.huakede.ui.setting.modifyPhone;

import com.fenlerix.huakede.base.base.BaseModel;
import com.fenlerix.huakede.base.base.BasePresenter;
import com.fenlerix.huakede.base.base.BaseView;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.CodeBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public interface ModifyPhoneContract {

    interface View extends BaseView {


        void returnUpdateEmailOrTel(BaseErrorBean bean);

        void returnSendCode(CodeBean bean);
    }

    interface Model extends BaseModel {


        /**
         * The header is the full "Bearer " plus ticket string built by the activity.
         */
        Observable<BaseErrorBean> updateEmailOrTel(String header, HashMap<String, Object> jsonBody);

        Observable<CodeBean> sendCode(String header, Map<String, Object> map);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void updateEmailOrTel(String header, HashMap<String, Object> jsonBody);

        /**
         * The map carries the new number under "telPhone".
         */
        public abstract void sendCode(String header, Map<String, Object> map);

    }
}
