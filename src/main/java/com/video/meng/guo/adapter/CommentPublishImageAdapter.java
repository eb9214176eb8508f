/*
 * Displays chosen local image paths as center-cropped thumbnails. setPathList copies the paths
 * into the adapter's own list and refreshes, and each bind loads one path with Glide.
 */
package com.video.meng.guo.adapter;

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
 * Thumbnails of the local images picked for a new comment.
 */
public class CommentPublishImageAdapter extends RecyclerView.Adapter<CommentPublishImageAdapter.ImageHolder> {
    private Context mContext;
    /**
     * Internal copy, so later changes to the caller's list do not reach the adapter until
     * setPathList is called again.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    public CommentPublishImageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears before adding, so each call replaces the thumbnails rather than appending to them.
     */
    public void setPathList(ArrayList<String> pathList) {
        this.pathList.clear();
        this.pathList.addAll(pathList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pathList.size();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment_publish_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // The path string is passed straight to Glide as the load model.
        Glide.with(mContext).load(pathList.get(position)).centerCrop().into(holder.iv);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        private final ImageView iv;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_image);
        }
    }
}
