/*
 * Builds the password-change request from Api.getDefault(1), passes each returned bean through
 * unchanged and applies the shared RxSchedulers.io_main transformer. Nothing is sent until the
 * presenter subscribes.
 */
package com.fenlerix.huakede.ui.setting.modifyPassword;

import com.fenlerix.huakede.api.Api;
import com.fenlerix.huakede.base.baserx.RxSchedulers;
import com.fenlerix.huakede.bean.BaseErrorBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class ModifyPasswordModel implements ModifyPasswordContract.Model {

    @Override
    public Observable<BaseErrorBean> appUpdatePassWord(String token, Map<String, Object> param) {
        return Api.getDefault(1)
                .appUpdatePassWord(token,param)
                .map(new Func1<BaseErrorBean, BaseErrorBean>() {
                    @Override
                    public BaseErrorBean call(BaseErrorBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
