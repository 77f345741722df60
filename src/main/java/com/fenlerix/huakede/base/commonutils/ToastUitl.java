/*
 * Shows short toasts through the context stored by init. init must run first, as App.onCreate
 * does, or makeText receives a null context.
 */
package com.fenlerix.huakede.base.commonutils;

import android.content.Context;
import android.widget.Toast;

public class ToastUitl {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void showShort(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
