/*
 * Keeps the temperature readings for a RecyclerView and binds each one to a row of item_record.
 * refreshData replaces every row and loadMoreData appends a page. Both copy the given rows into
 * mDatas, which getItemCount and onBindViewHolder then read. getDatas hands out that same live
 * list, so a caller that removes a row from it must also notify the adapter.
 */
package com.fenlerix.huakede.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.bean.TemperatureRecordsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 测温记录列表: time, temperature, detection type and mode of each reading. Keeps its own copy of
 * the rows, so that the screen can remove one after deleting it from Realm.
 */
public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.ViewHolder> {
    private final Context mContext;
    private final List<TemperatureRecordsBean> mDatas = new ArrayList<>();
    /**
     * A single formatter serves every row, and SimpleDateFormat is not thread-safe, so binding has
     * to stay on the main thread.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public RecordListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Returns the adapter's own list rather than a copy; a change made through it shows on screen
     * only after a notify call.
     */
    public List<TemperatureRecordsBean> getDatas() {
        return mDatas;
    }

    public void refreshData(List<TemperatureRecordsBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void loadMoreData(List<TemperatureRecordsBean> datas) {
        // Index of the first appended row. With 20 rows shown and 10 added, rows 20 to 29 are
        // reported as inserted and the earlier rows are not rebound.
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TemperatureRecordsBean item = mDatas.get(position);
        holder.tvTime.setText(mFormat.format(new Date(item.getTime())));
        // Appends the Celsius sign to the value's text, so a reading of 36.5 shows as 36.5℃.
        holder.tvTemperature.setText(item.getTemperature() + "℃");
        holder.tvDetectionType.setText(item.getDetectionType());
        holder.tvSingOrCont.setText(item.getSingOrCont());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvTemperature;
        TextView tvDetectionType;
        TextView tvSingOrCont;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTemperature = itemView.findViewById(R.id.tv_temperature);
            tvDetectionType = itemView.findViewById(R.id.tv_detection_type);
            tvSingOrCont = itemView.findViewById(R.id.tv_sing_or_cont);
        }
    }
}
