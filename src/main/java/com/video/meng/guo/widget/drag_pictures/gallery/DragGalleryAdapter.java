/*
 * Holds up to MAX_ITEM_COUNT local image paths in the order added and shows each with Glide.
 * addItems fills until the limit, each cell's corner button removes its own entry, and
 * getParcelData hands out the current list. isCanAdd and the item count read the same list, so
 * callers can check room before letting the user pick more.
 */
package com.video.meng.guo.widget.drag_pictures.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.meng.guo.R;

import java.util.ArrayList;

/**
 * Picked local pictures of the feedback form; the corner button removes a picture.
 */
public class DragGalleryAdapter extends RecyclerView.Adapter<DragGalleryAdapter.GalleryHolder> {
    /**
     * Public and not final, so changing it affects every adapter; lowering it below the current
     * size drops nothing and only makes isCanAdd return false.
     */
    public static int MAX_ITEM_COUNT = 4;
    private Context mContext;
    private ArrayList<String> list = new ArrayList<>();

    public DragGalleryAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Same number as getItemCount, since every cell is a picture.
     */
    public int getPureCount() {
        return list.size();
    }

    public boolean isCanAdd() {
        return list.size() < MAX_ITEM_COUNT;
    }

    /** Adds paths until the gallery is full; the rest are dropped. */
    public void addItems(ArrayList<String> paths) {
        for (String path : paths) {
            if (!isCanAdd()) break;
            list.add(path);
        }
        notifyDataSetChanged();
    }

    /** A copy, so the caller may change it freely. */
    public ArrayList<String> getParcelData() {
        return new ArrayList<>(list);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public GalleryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GalleryHolder(LayoutInflater.from(mContext).inflate(R.layout.item_drag_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryHolder holder, int position) {
        Glide.with(mContext).load(list.get(position)).centerCrop().into(holder.iv);
        holder.ivDelete.setOnClickListener(v -> {
            // Position is read at click time rather than captured at bind, because earlier
            // removals shift items without rebinding this holder; NO_POSITION during a pending
            // layout is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            list.remove(pos);
            notifyItemRemoved(pos);
        });
    }

    static class GalleryHolder extends RecyclerView.ViewHolder {
        private final ImageView iv;
        private final ImageView ivDelete;

        GalleryHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_image);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
