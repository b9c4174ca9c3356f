/*
 * RecyclerView adapter that inflates item_server_center cells and binds into them the icon and
 * text resource ids of each ServerCenterItem. A tap anywhere on a cell goes to the optional
 * OnItemClickListener with that cell's item. The list is held as passed, so changes to it must be
 * matched by notify calls for the count and bindings to agree.
 */
package com.milavo.nstlines.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavo.nstlines.Bean.ServerCenterItem;
import com.milavo.nstlines.R;

import java.util.List;

/**
 * Service grid cells: icon above text.
 */
public class ServerCenterAdapter extends RecyclerView.Adapter<ServerCenterAdapter.CellHolder> {

    private final Context context;
    private final List<ServerCenterItem> items;
    /**
     * May stay null, and clicks are then ignored. It is read at click time, so a listener set
     * after cells are bound still receives their clicks.
     */
    private OnItemClickListener listener;

    public ServerCenterAdapter(Context context, List<ServerCenterItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent is still
        // passed so the cell gets correct layout params.
        return new CellHolder(LayoutInflater.from(context).inflate(R.layout.item_server_center, parent, false));
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        final ServerCenterItem item = items.get(position);
        holder.iv_icon.setImageResource(item.getIconId());
        holder.tv_text.setText(item.getTextId());
        // Re-set on every bind so a recycled cell reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the two child views once per inflated cell, so later binds reuse them without
     * searching again.
     */
    static class CellHolder extends RecyclerView.ViewHolder {
        final ImageView iv_icon;
        final TextView tv_text;

        CellHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_server_icon);
            tv_text = (TextView) itemView.findViewById(R.id.tv_server_text);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(ServerCenterItem item);
    }
}
