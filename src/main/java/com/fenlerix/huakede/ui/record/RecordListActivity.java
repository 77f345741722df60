/*
 * Shows the temperature records stored in the local Realm database, newest first, as a paged list
 * whose rows can be swiped to delete. initView opens the Realm, builds one result set of all
 * records sorted by time, and shows the first 20 rows. Pull-to-refresh reloads that first page,
 * and load-more appends the next 20 from the same sorted set. A swiped row's delete item removes
 * that record in a write transaction. The top bar's delete button removes every record after a
 * confirmation dialog and then closes the screen. The Realm instance opened in initView is closed
 * in onDestroy.
 */
package com.fenlerix.huakede.ui.record;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.adapter.RecordListAdapter;
import com.fenlerix.huakede.base.base.BaseActivity;
import com.fenlerix.huakede.bean.TemperatureRecordsBean;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * 测温记录列表
 */
public class RecordListActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;
    /**
     * Container for the empty-state image and text; it becomes visible only when the first page
     * query finds no rows, and is hidden when rows exist.
     */
    @BindView(R.id.empty)
    View empty;
    private int statusbarHeight;
    private LinearLayoutManager mLayoutManager;
    private RecordListAdapter mAdapter;
    /**
     * Opened in initView and closed in onDestroy; every query and transaction on this screen runs
     * on this one instance.
     */
    private Realm mRealm;
    /**
     * All records sorted by time, descending. The swipe delete, the delete-all action and every
     * page query read from this one result set, so its row order defines what each adapter
     * position refers to.
     */
    private RealmResults<TemperatureRecordsBean> temperatureRecordsList;
    /**
     * The current first page, at most totalItem rows, which is handed to the adapter on start and
     * on refresh.
     */
    private RealmResults<TemperatureRecordsBean> tempeList;
    /**
     * Page size: the first page and each load-more step fetch up to this many rows.
     */
    private int totalItem = 20;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the instance opened in initView; without this call the Realm stays open after
        // the screen is gone.
        mRealm.close();
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        topbar.setTitle(getString(R.string.measuring_record))
                .setTextColor(ContextCompat.getColor(this, R.color.white));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_transparent));
        topbar.updateBottomDivider(0, 0, 0, R.color.color_transparency);
        topbar.addLeftImageButton(R.mipmap.back, R.mipmap.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyText.setText(R.string.no_data);
        statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        //启用realm数据库
        mRealm = Realm.getDefaultInstance();
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new RecordListAdapter(this);
        //设置recyclerView的属性
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Each row gets a single delete item from mSwipeMenuCreator, and clicks on it arrive in
        // the listener below.
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(final SwipeMenuBridge menuBridge, final int adapterPosition) {
                // The adapter's list and temperatureRecordsList must hold the same rows in the
                // same order, because one adapterPosition indexes both. For example, position 3
                // deletes the fourth-newest record from Realm and the fourth row from the list.
                final List<TemperatureRecordsBean> recordsBeanList = mAdapter.getDatas();
                mRealm.where(TemperatureRecordsBean.class);
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        menuBridge.closeMenu();
                        Log.e("555", "execute: >>>>>>>>>>>>>>>" + temperatureRecordsList.size());
                        // The Realm delete must run inside executeTransaction. It happens before
                        // the list removal, so both still agree on which row the position names.
                        temperatureRecordsList.deleteFromRealm(adapterPosition);
                        recordsBeanList.remove(adapterPosition);
                        mAdapter.notifyItemRemoved(adapterPosition);
                        // Rebinds the rows after the removed one so that views at later positions
                        // pick up their shifted indexes.
                        mAdapter.notifyItemRangeChanged(adapterPosition, temperatureRecordsList.size());
                    }

                });
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        //异步查询
        temperatureRecordsList = mRealm.where(TemperatureRecordsBean.class).findAllAsync().sort("time", Sort.DESCENDING);
        // Takes the newest totalItem rows. With 45 records these are rows 0 to 19, and load-more
        // stays enabled because 45 is more than 20.
        tempeList = temperatureRecordsList.where().limit(totalItem).findAll();
        // The page is shown and the empty view decided only when the query reports itself loaded;
        // otherwise the list and empty view are left untouched.
        if (tempeList.isLoaded()) {
            if (tempeList != null && tempeList.size() > 0) {
                empty.setVisibility(View.GONE);
                mAdapter.refreshData(tempeList);
                // Every record already fits on the first page, so load-more is switched off.
                if (temperatureRecordsList.size() <= totalItem) {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                // With no records, the empty view is shown and paging is switched off.
                refreshLayout.finishRefreshWithNoMoreData();
            }
        }

        // Delete-all action: it asks for confirmation first, and the cancel action only dismisses
        // the dialog.
        topbar.addRightImageButton(R.mipmap.delete_icon, R.mipmap.delete_icon)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new QMUIDialog.MessageDialogBuilder(RecordListActivity.this)
                                .setTitle("提示")
                                .setMessage("确定删除全部测量记录吗？")
                                .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .addAction(0, R.string.sure, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(final QMUIDialog dialog, int index) {
                                        mRealm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                // Removes every row in the sorted result set, which
                                                // has no filter and so covers all stored records.
                                                // The screen then closes instead of redrawing an
                                                // empty list.
                                                temperatureRecordsList.deleteAllFromRealm();
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                                    }
                                })
                                .show();
                    }
                });
        // Keeps the list in place while the refresh header is pulled down.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary, R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to the first page; a load-more reads on from the rows shown.
                tempeList = temperatureRecordsList.where().limit(totalItem).findAll();
                if (tempeList.isLoaded()) {
                    mAdapter.refreshData(tempeList);
                    // With 20 or fewer records the first page holds them all, so this refresh also
                    // ends paging; otherwise load-more stays available.
                    if (temperatureRecordsList.size() <= totalItem) {
                        refreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reads the rows shown plus one page in one query, then copies only that page out
                // of it. With 20 rows shown, the limit is 40 and indexes 20 to 39 are appended.
                int shown = mAdapter.getDatas().size();
                RealmResults<TemperatureRecordsBean> temperatureRecordsBeans = temperatureRecordsList.where().limit(shown + totalItem).findAll();
                List<TemperatureRecordsBean> temperatureRecordsBeanList = new ArrayList<>();
                if (temperatureRecordsBeans != null) {
                    // Rows available past the rows already shown. With 33 records and 20 shown,
                    // this is 13, so only indexes 20 to 32 are copied.
                    int surplusCount = temperatureRecordsBeans.size() - shown;
                    // At least a full page is left past the shown rows, so exactly totalItem rows
                    // are copied.
                    if (surplusCount >= totalItem) {
                        for (int i = shown; i < shown + totalItem; i++) {
                            temperatureRecordsBeanList.add(temperatureRecordsBeans.get(i));
                        }
                    } else {
                        for (int i = shown; i < shown + surplusCount; i++) {
                            temperatureRecordsBeanList.add(temperatureRecordsBeans.get(i));
                        }
                    }
                    // load() waits for the query to finish and returns whether it is loaded; rows
                    // reach the adapter only when it reports true.
                    if (temperatureRecordsBeans.load()) {
                        mAdapter.loadMoreData(temperatureRecordsBeanList);
                        // Once the limit covers every record, nothing is left to page.
                        if (temperatureRecordsList.size() <= temperatureRecordsBeans.size()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    // A null result ends paging.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }


    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // A single item width in pixels, read from a dimension resource.
            int width = getResources().getDimensionPixelSize(R.dimen.vertical_margin_80);
            leftMenu.setOrientation(SwipeMenu.VERTICAL);
            rightMenu.setOrientation(SwipeMenu.VERTICAL);
            // Height 0 with weight 1 makes the item's height come from its weight; as the only
            // item in the vertical menu, it takes the whole height.
            SwipeMenuItem deleteItem = new SwipeMenuItem(RecordListActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText(R.string.delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(0)
                    .setWeight(1);
            // Only the right menu gets an item, so rows open from the right and the left menu
            // stays empty.
            rightMenu.addMenuItem(deleteItem);
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_record_list;
    }

    /**
     * No presenter is set up: this screen reads and writes Realm directly.
     */
    @Override
    public void initPresenter() {

    }
}
