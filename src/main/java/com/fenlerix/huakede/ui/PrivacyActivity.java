/*
 * Shows a privacy policy page, loaded from a fixed remote address, in a web view under a white
 * title bar with a fixed title and a back button that closes the screen. The setup matches
 * PopulDetailActivity, except that the web view loads a URL instead of inline HTML.
 */
package com.fenlerix.huakede.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.base.BaseActivity;
import com.fenlerix.huakede.ui.view.QDWebView;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.webview_container)
    QMUIWebViewContainer webviewContainer;

    @Override
    public void initView() {

        topbar.setTitle("测温助手隐私政策").setTextColor(ContextCompat.getColor(this, R.color.alpha_95_black));

        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topbar.addLeftImageButton(R.mipmap.back_icon, R.mipmap.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        QDWebView webView = new QDWebView(this);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // needDispatchSafeAreaInset always returns false here, so the web view is added without
        // the shadow flag unless a subclass overrides it.
        boolean needWebViewShadow = needDispatchSafeAreaInset();
        webviewContainer.addWebView(webView, needWebViewShadow);
        // The page comes over the network, so what appears depends on the remote host answering.
        webView.loadUrl("http://web.policy-host.example/policy.html");
    }

    protected boolean needDispatchSafeAreaInset() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initPresenter() {

    }
}
