// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the members the app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishRefreshWithNoMoreData();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();
}
