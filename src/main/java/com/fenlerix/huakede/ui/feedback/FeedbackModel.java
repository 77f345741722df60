/*
 * Builds the feedback request on the client from Api.getDefault(1), passing the token and map
 * straight through, and applies the RxSchedulers.io_main() transformer before handing the
 * Observable to the presenter.
 */
package com.fenlerix.huakede.ui.feedback;

import com.fenlerix.huakede.api.Api;
import com.fenlerix.huakede.base.baserx.RxSchedulers;
import com.fenlerix.huakede.bean.BaseErrorBean;

import java.util.Map;

import rx.Observable;

public class FeedbackModel implements FeedbackContract.Model {
    @Override
    public Observable<BaseErrorBean> feedback(String token, Map<String, Object> map) {
        return Api.getDefault(1)
                .feedback(token, map)
                .compose(RxSchedulers.<BaseErrorBean>io_main());
    }
}
