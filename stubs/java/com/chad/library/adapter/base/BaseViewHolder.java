// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseViewHolder (view lookup cache, setText, child clicks).
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    // Clicks on this child go to the adapter's OnItemChildClickListener with the row position.
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(v -> {
                BaseQuickAdapter.OnItemChildClickListener l = adapter == null ? null : adapter.getOnItemChildClickListener();
                // In this stub the listener gets getAdapterPosition() as is, while
                // BaseRecyclerViewAdapterHelper first subtracts the adapter's header count from
                // it.
                if (l != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    l.onItemChildClick(adapter, v, getAdapterPosition());
                }
            });
        }
        return this;
    }
}
