/*
 * Base presenter that holds its view, model and context. setVM stores the view and model and then
 * calls onStart. onDestroy cancels every request added to mRxManage.
 */
package com.fenlerix.huakede.base.base;

import android.content.Context;

import com.fenlerix.huakede.base.baserx.RxManager;

public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
