/*
 * Models the two-step reset as MVP roles: the Model returns Observables for sending a code and for
 * setting the new password, the Presenter subscribes to them, and the View gets a CodeBean or a
 * BaseErrorBean back for each step.
 */
package com.fenlerix.huakede.ui.forgetPassword;

import com.fenlerix.huakede.base.base.BaseModel;
import com.fenlerix.huakede.base.base.BasePresenter;
import com.fenlerix.huakede.base.base.BaseView;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.CodeBean;

import java.util.Map;

import rx.Observable;

/**
 * MVP contract for resetting a forgotten password with an SMS code.
 */
public interface ForgetPasswordContract {
    interface View extends BaseView {
        void returnForgetPasswordVcode(CodeBean codeBean);

        void returnForgetPassword(BaseErrorBean baseErrorBean);
    }

    interface Model extends BaseModel {
        Observable<CodeBean> forgetPasswordVcode(String telPhone);

        /**
         * The map's keys are chosen by the caller; the contract fixes none.
         */
        Observable<BaseErrorBean> forgetPassword(Map<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void forgetPasswordVcode(String telPhone);

        public abstract void forgetPassword(Map<String, Object> map);
    }
}
