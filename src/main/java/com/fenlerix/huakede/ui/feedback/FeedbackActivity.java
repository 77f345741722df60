/*
 * Feedback screen. Tapping submit posts the typed text with the stored userId, under a Bearer
 * token built from the stored ticket. The presenter reports back through returnFeedback, which
 * shows the server's message and closes on success. Result code 6 wipes the whole rbCube store and
 * restarts at login in a new task. Loading and error states use the LoadingTip bar and toasts.
 */
package com.fenlerix.huakede.ui.feedback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.base.BaseActivity;
import com.fenlerix.huakede.base.commonutils.ToastUitl;
import com.fenlerix.huakede.base.commonwidget.LoadingTip;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.ui.login.LoginActivity;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter, FeedbackModel> implements FeedbackContract.View {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    @BindView(R.id.btn_submit)
    QMUIRoundButton btnSubmit;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private FastSharedPreferences fastSharedPreferences;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this screen and the reflectively built model. BaseActivity calls
        // this before initView, so it has run before any submit.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // userId and ticket are read from this store only at submit time, not cached in fields.
        fastSharedPreferences = FastSharedPreferences.get("rbCube");
        topbar.setTitle("意见反馈").setTextColor(ContextCompat.getColor(this, R.color.alpha_95_black));
        topbar.addLeftImageButton(R.mipmap.back_icon, R.mipmap.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // requireNonNull turns a null Editable into an immediate exception. trim makes
        // whitespace-only input count as empty, so it is rejected below.
        String content = Objects.requireNonNull(etContent.getText()).toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUitl.showShort("请输入反馈内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", fastSharedPreferences.getString("userId", ""));
        map.put("content", content);
        mPresenter.feedback("Bearer " + fastSharedPreferences.getString("ticket", ""), map);
    }

    @Override
    public void returnFeedback(BaseErrorBean baseErrorBean) {
        if (baseErrorBean != null) {
            // The empty-string prefix turns a null message into the text "null" instead of passing
            // a null String to makeText.
            ToastUitl.showShort("" + baseErrorBean.getMessage());
            if (baseErrorBean.getResultCode() == 1) {
                finish();
            } else if (baseErrorBean.getResultCode() == 6) {
                // 登录过期: clear the session and start over at login.
                fastSharedPreferences.edit().clear().apply();
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back
                // cannot return to a screen of the expired session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void showLoading(String title) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg, int code) {
        // An empty message shows no toast, but the bar is hidden either way.
        if (!TextUtils.isEmpty(msg)) ToastUitl.showShort(msg);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void completeTip() {

    }
}
