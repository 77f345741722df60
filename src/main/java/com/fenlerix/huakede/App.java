package com.fenlerix.huakede;

import android.app.Application;

import com.fenlerix.huakede.base.commonutils.ToastUitl;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;

import io.realm.Realm;

/**
 * Sets up the app's globals: the preferences store, Realm and the toast helper's context.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FastSharedPreferences.init(this);
        ToastUitl.init(this);
        Realm.init(this);
    }
}
