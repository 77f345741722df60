/*
 * Shows the article list in a RecyclerView, one item_science row per entry, with its title and a
 * cover loaded through Glide. setData swaps in the list and redraws all rows. Each bind attaches a
 * new click handler that passes that row's entry to the listener given at construction.
 */
package com.fenlerix.huakede.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.commonutils.ImageLoaderUtils;
import com.fenlerix.huakede.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 科普文章列表: title and cover of each article; a tap hands the article to the listener.
 */
public class ScienceListAdapter extends RecyclerView.Adapter<ScienceListAdapter.ViewHolder> {
    private final Context mContext;
    private final OnItemClickListener mListener;
    /**
     * Starts empty, so getItemCount returns 0 before the first setData.
     */
    private List<BannerBean.DataBean> mDatas = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(BannerBean.DataBean item);
    }

    public ScienceListAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setData(List<BannerBean.DataBean> datas) {
        // Keeps the caller's list itself, so a later change to that list shows only after another
        // notify call. The list must not be null, because getItemCount reads its size.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_science, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so that the click handler below captures this row's entry. Rebinding a recycled
        // holder replaces the handler, so a tap reports the entry that row shows now.
        final BannerBean.DataBean item = mDatas.get(position);
        holder.tvTitle.setText(item.getTitle());
        ImageLoaderUtils.display(mContext, holder.ivCover, item.getCoverPicUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivCover;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivCover = itemView.findViewById(R.id.iv_cover);
        }
    }
}
