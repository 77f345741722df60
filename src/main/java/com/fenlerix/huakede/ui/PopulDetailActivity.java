/*
 * Shows an HTML string, passed in the launching intent's "content" extra, inside a web view under
 * a white title bar whose back button closes the screen. initView creates the web view at runtime,
 * adds it to the container from the layout, and then loads the string into it.
 */
package com.fenlerix.huakede.ui;

import android.util.Base64;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.base.BaseActivity;
import com.fenlerix.huakede.ui.view.QDWebView;

import java.nio.charset.StandardCharsets;

public class PopulDetailActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.webview_container)
    QMUIWebViewContainer webviewContainer;

    @Override
    public void initView() {


        // Precondition: the launcher must put a "content" string extra, because its bytes are
        // taken below before loading.
        String content = getIntent().getStringExtra("content");

        topbar.setTitle(R.string.details).setTextColor(ContextCompat.getColor(this, R.color.alpha_95_black));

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
        // needDispatchSafeAreaInset returns false here, so the container adds the web view without
        // the shadow flag; a subclass can override it to change that.
        boolean needWebViewShadow = needDispatchSafeAreaInset();
        webviewContainer.addWebView(webView, needWebViewShadow);
        // HTML content is passed base64-encoded so that special characters survive loadData
        String encodedHtml = Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_popil_details;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Overridable hook whose result is used only as the web view shadow flag in initView.
     */
    protected boolean needDispatchSafeAreaInset() {
        return false;
    }
}
