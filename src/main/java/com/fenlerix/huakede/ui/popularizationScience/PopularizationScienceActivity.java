/*
 * Shows the article list and opens an item's content in PopulDetailActivity. initView builds the
 * adapter and RecyclerView and only then asks the presenter for articles. returnArticleList hands
 * the reply's data to the adapter, and the loading methods switch the LoadingTip.
 */
package com.fenlerix.huakede.ui.popularizationScience;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.adapter.ScienceListAdapter;
import com.fenlerix.huakede.base.base.BaseActivity;
import com.fenlerix.huakede.base.commonutils.ToastUitl;
import com.fenlerix.huakede.base.commonwidget.LoadingTip;
import com.fenlerix.huakede.bean.BannerBean;
import com.fenlerix.huakede.ui.PopulDetailActivity;

/**
 * 科普知识列表
 */
public class PopularizationScienceActivity extends BaseActivity<PopularizationSciencePresenter, PopularizationScienceModel> implements PopularizationScienceContract.View {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    /**
     * Created in initView before the request is made, so returnArticleList always finds it set.
     */
    private ScienceListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_popularization_science;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The title is a literal string rather than a resource; the back button only finishes the
        // screen.
        topbar.setTitle("科普知识").setTextColor(ContextCompat.getColor(this, R.color.alpha_95_black));
        topbar.addLeftImageButton(R.mipmap.back_icon, R.mipmap.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new ScienceListAdapter(this, new ScienceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BannerBean.DataBean item) {
                // Only the item's content string is passed, under the key "content"; the detail
                // screen gets no other field.
                Bundle bundle = new Bundle();
                bundle.putString("content", item.getContent());
                startActivity(PopulDetailActivity.class, bundle);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The request comes last, after the adapter is attached to the list.
        mPresenter.qryArticleList();
    }

    @Override
    public void returnArticleList(BannerBean bannerBean) {
        // A null reply or null data leaves the list as it was; non-null data is passed to setData
        // even when it is empty.
        if (bannerBean != null && bannerBean.getData() != null) {
            mAdapter.setData(bannerBean.getData());
        }
    }

    @Override
    public void showLoading(String title) {
        // The title argument is not shown; only the LoadingTip state changes.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg, int code) {
        // Ends loading on error too; an empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) ToastUitl.showShort(msg);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void completeTip() {

    }
}
