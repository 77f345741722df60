package com.fenlerix.huakede.ui.view;

import android.content.Context;

import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient;

/**
 * Web view for QMUIWebViewContainer: JavaScript on, links open inside it.
 */
public class QDWebView extends QMUIWebView {

    public QDWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new QMUIWebViewClient(false, true));
    }
}
