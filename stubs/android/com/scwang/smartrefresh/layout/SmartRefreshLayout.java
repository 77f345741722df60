// Stand-in for SmartRefreshLayout 1.x (not served): pull to refresh is androidx SwipeRefreshLayout's;
// load more fires when the RecyclerView inside shows its last item.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoading;
    private boolean mNoMoreData;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Only a LinearLayoutManager, or a subclass of it, works in this stub, and any
                    // other manager makes this cast throw; SmartRefreshLayout loads more with any
                    // layout manager.
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int last = manager.findLastVisibleItemPosition();
                    if (mLoadMoreListener != null && !mLoading && !mNoMoreData
                            && last != RecyclerView.NO_POSITION && last == manager.getItemCount() - 1) {
                        mLoading = true;
                        mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    /** The spinner never moves the content. */
    public void setEnableHeaderTranslationContent(boolean enabled) {
    }

    /**
     * In this stub the colors become the spinner's colors, whereas SmartRefreshLayout uses them as
     * the primary colors of its header and footer.
     */
    public void setPrimaryColorsId(int... colorIds) {
        setColorSchemeResources(colorIds);
    }

    /** Named in full: inside this class the simple name is SwipeRefreshLayout's own listener. */
    public void setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
        mNoMoreData = false;
    }

    @Override
    public void finishRefreshWithNoMoreData() {
        setRefreshing(false);
        mNoMoreData = true;
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }
}
