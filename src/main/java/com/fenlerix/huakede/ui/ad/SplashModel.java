/*
 * Builds the startup ad request from the API client and returns it as an Observable for the
 * presenter to subscribe to.
 */
package com.fenlerix.huakede.ui.ad;

import com.fenlerix.huakede.api.Api;
import com.fenlerix.huakede.base.baserx.RxSchedulers;
import com.fenlerix.huakede.bean.AdvertisingBeran;

import rx.Observable;
import rx.functions.Func1;

public class SplashModel implements SplashContract.Model {

    @Override
    public Observable<AdvertisingBeran> qryStartUpPic() {

        // The map step passes each result through unchanged; compose then applies the io_main
        // transformer from RxSchedulers before the Observable is returned.
        return Api.getDefault(1).qryStartUpPic()
                .map(new Func1<AdvertisingBeran, AdvertisingBeran>() {
                    @Override
                    public AdvertisingBeran call(AdvertisingBeran bean) {

                        return bean;
                    }
                }).compose(RxSchedulers.<AdvertisingBeran>io_main());
    }
}
