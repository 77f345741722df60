/*
 * Checks the temperature record list over the Realm store. Rows come newest first, in pages of 20
 * that load as the list scrolls. Pull-to-refresh starts the list over, a swipe menu deletes one
 * row, and a delete icon deletes them all. Helpers seed records, read the adapter's rows and feed
 * touch drags.
 */
package com.fenlerix.huakede.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.adapter.RecordListAdapter;
import com.fenlerix.huakede.bean.TemperatureRecordsBean;
import com.fenlerix.huakede.stub.Phone;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class RecordListActivityTest {
    private final Phone phone = new Phone();

    /**
     * Stores records 1 to count with temperature i and time i minutes, so record count is the
     * newest.
     */
    private void save(final int count) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 1; i <= count; i++) {
                    TemperatureRecordsBean bean = new TemperatureRecordsBean();
                    bean.setTemperature("" + i);
                    bean.setTime(60000L * i);
                    bean.setSingOrCont("单次");
                    bean.setDetectionType("人体");
                    realm.copyToRealm(bean);
                }
            }
        });
    }

    private SwipeRecyclerView list() {
        return (SwipeRecyclerView) phone.view("recycler_view");
    }

    /** Count, then the first and last temperature in the list. */
    private String shown() {
        // For example, 20 rows from 45 down to 26 give 20:45..26.
        List<TemperatureRecordsBean> rows = ((RecordListAdapter) list().getOriginAdapter()).getDatas();
        return rows.size() + ":" + rows.get(0).getTemperature() + ".." + rows.get(rows.size() - 1).getTemperature();
    }

    private void scrollTo(int position) {
        list().scrollToPosition(position);
        phone.settle();
    }

    private void drag(View view, int dx, int dy) {
        int[] p = new int[2];
        view.getLocationInWindow(p);
        // Starts at the view's centre in window coordinates.
        float x = p[0] + view.getWidth() / 2f, y = p[1] + view.getHeight() / 2f;
        Activity a = phone.top();
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 20 ms apart cover the distance in tenths: a dx of -200 steps by -20 each
            // time, ending at -200 on the up event at 220 ms.
            a.dispatchTouchEvent(MotionEvent.obtain(0, 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        phone.settle();
    }

    @Test
    public void pagesNewestFirstAndRefreshStartsOver() {
        save(45);
        phone.open(RecordListActivity.class);
        assertEquals("45℃", phone.text("tv_temperature"));
        // Of 45 records, the first page holds 45 down to 26. Reaching row 19 loads 25 to 6,
        // reaching row 39 loads the last five, and row 44 finds no more.
        assertEquals("20:45..26", shown());
        scrollTo(19);
        assertEquals("40:45..6", shown());
        scrollTo(39);
        assertEquals("45:45..1", shown());
        scrollTo(44);
        assertEquals("45:45..1", shown());
        scrollTo(0);
        // A 400 px downward drag at the top starts a refresh.
        drag(list(), 0, 400);
        // Robolectric never ends a view animation: end the spinner's as a drawn frame would.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(phone.view("refreshLayout"), "mCircleView"), "onAnimationEnd");
        phone.settle();
        // After a refresh, only the first page shows again, and paging resumes from it.
        assertEquals("20:45..26", shown());
        scrollTo(19);
        assertEquals("40:45..6", shown());
    }

    @Test
    public void swipeDeletesOneForGoodAndPagingGoesOnFromTheRowsLeft() {
        save(25);
        phone.open(RecordListActivity.class);
        // Row 1 holds temperature 24; dragging it left 200 px opens its right swipe menu, whose
        // first child deletes the row.
        View item = list().findViewHolderForAdapterPosition(1).itemView;
        drag(item, -200, 0);
        assertTrue(item.getScrollX() > 0);
        ((ViewGroup) item.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        phone.settle();
        // 19 rows remain on screen, and the next page starts after row 6, ending with 24:25..1.
        assertEquals("19:25..6", shown());
        scrollTo(18);
        assertEquals("24:25..1", shown());
        // Reopening, and reopening again after Realm.init, still shows 25..5, so the delete
        // reached the store.
        phone.back().open(RecordListActivity.class);
        assertEquals("20:25..5", shown());
        Realm.init(phone.app);
        phone.open(RecordListActivity.class);
        assertEquals("20:25..5", shown());
    }

    @Test
    public void deleteAllEmptiesTheStoreAndCloses() {
        save(3);
        Activity screen = phone.open(RecordListActivity.class);
        // The delete control's id is R.mipmap.delete_icon; after 确定 the screen finishes and the
        // store holds no records.
        screen.findViewById(R.mipmap.delete_icon).performClick();
        phone.settle().tapText("确定");
        assertTrue(screen.isFinishing());
        Realm.init(phone.app);
        assertEquals(0, Realm.getDefaultInstance().where(TemperatureRecordsBean.class).findAll().size());
        phone.open(RecordListActivity.class);
        // An empty store shows 暂无数据.
        assertEquals("暂无数据", phone.text("empty_text"));
    }
}
