/*
 * Subscriber base that forwards each result to _onNext and turns each failure into a message and a
 * code for _onError.
 */
package com.fenlerix.huakede.base.baserx;

import android.content.Context;

import com.fenlerix.huakede.R;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Hands a result to _onNext and turns a failure into a readable message for _onError.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private Context mContext;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // An HTTP status error passes its status: a 500 gives the net_error text followed by 500,
        // with code 500. An IOException means no connection and gets code -1. Any other error also
        // gets -1, with its own message appended.
        if (e instanceof HttpException) {
            _onError(mContext.getString(R.string.net_error) + ((HttpException) e).code(), ((HttpException) e).code());
        } else if (e instanceof IOException) {
            _onError(mContext.getString(R.string.no_net), -1);
        } else {
            _onError(mContext.getString(R.string.net_error) + e.getMessage(), -1);
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message, int code);
}
