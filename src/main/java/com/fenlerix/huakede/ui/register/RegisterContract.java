/*
 * Declares the registration screen's view, model and presenter roles. The presenter takes the
 * register and code requests from the view, the model returns each request as an RxJava
 * Observable, and the view receives each reply through its return methods.
 */
package com.fenlerix.huakede.ui.register;

import com.fenlerix.huakede.base.base.BaseModel;
import com.fenlerix.huakede.base.base.BasePresenter;
import com.fenlerix.huakede.base.base.BaseView;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.CodeBean;

import java.util.Map;

import rx.Observable;

public interface RegisterContract {
    interface View extends BaseView {
        void returnRegisterVcode(CodeBean codeBean);

        void returnRegister(BaseErrorBean baseErrorBean);
    }

    interface Model extends BaseModel {
        /**
         * 注册
         */
        Observable<BaseErrorBean> getRegister(Map<String,Object> map);
        /**
         * 注册验证码
         */
        Observable<CodeBean> registerVcode(String telPhone);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void register(Map<String,Object> map);

        public abstract void registerVcode(String telPhone);
    }
}
