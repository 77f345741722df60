/*
 * Splits sending feedback into MVP roles: the Model returns an Observable of the server reply, the
 * Presenter subscribes to it, and the View receives the resulting BaseErrorBean.
 */
package com.fenlerix.huakede.ui.feedback;

import com.fenlerix.huakede.base.base.BaseModel;
import com.fenlerix.huakede.base.base.BasePresenter;
import com.fenlerix.huakede.base.base.BaseView;
import com.fenlerix.huakede.bean.BaseErrorBean;

import java.util.Map;

import rx.Observable;

/**
 * 意见反馈 MVP contract.
 */
public interface FeedbackContract {
    interface View extends BaseView {
        void returnFeedback(BaseErrorBean baseErrorBean);
    }

    interface Model extends BaseModel {
        /**
         * The token and map go to the server together; the contract fixes no map keys.
         */
        Observable<BaseErrorBean> feedback(String token, Map<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void feedback(String token, Map<String, Object> map);
    }
}
