/*
 * At creation, loads every gallery image path into images, newest added first, and shows them in a
 * three-column grid whose first cell is the camera when showCamera is set. A click in single mode
 * returns its path at once; in multi mode it toggles the path in selected, up to maxCount, and the
 * commit button shows the count. A camera shot goes into a new MediaStore entry whose uri survives
 * recreation through the saved state. Its path is added and returned directly. Chosen paths always
 * leave through finishWithResult.
 */
package com.video.meng.multi.image;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.meng.guo.R;

import java.util.ArrayList;

/**
 * Picks images from the device gallery (MediaStore), newest first, optionally with a camera cell.
 * Extras: show_camera, max_select_count, select_count_mode (0 single, 1 multi), default_list;
 * the result extra select_result holds the chosen file paths.
 */
public class MultiImageSelectorActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 100;
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Not final because default_list replaces it with a copy; the result lists paths in the order
     * they were selected.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private boolean showCamera;
    private int maxCount;
    private boolean multi;
    /**
     * Content uri of the pending camera shot; null before any shot, after a failed launch, or when
     * the insert returned null.
     */
    private Uri cameraUri;
    private TextView btnCommit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        // Restored first, so an activity recreated while the camera app was open still knows where
        // the photo went.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("camera_uri");
        }
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra("show_camera", true);
        maxCount = intent.getIntExtra("max_select_count", 9);
        multi = intent.getIntExtra("select_count_mode", 1) == 1;
        // Copied, so toggling never changes the list held by the caller's intent.
        if (intent.getStringArrayListExtra("default_list") != null) {
            selected = new ArrayList<>(intent.getStringArrayListExtra("default_list"));
        }
        findViewById(R.id.imv_back).setOnClickListener(v -> finish());
        btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setVisibility(multi ? View.VISIBLE : View.GONE);
        btnCommit.setOnClickListener(v -> finishWithResult());
        // Runs after the defaults load, so the label starts at their size, e.g. 2 defaults with
        // max 9 show "完成(2/9)".
        updateCommit();
        // Query runs in onCreate on the main thread; column 0 is the file path, and a null cursor
        // simply leaves only the camera cell.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ImageGridAdapter());
    }

    private void updateCommit() {
        btnCommit.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_uri", cameraUri);
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
        finish();
    }

    private void openCamera() {
        // Refused when the selection is full, because the shot would be added on top of it.
        if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty entry is inserted first to give the camera app a target uri; it is deleted
        // again if no camera app exists or the shot is cancelled.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            if (cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and the case where no shot is pending.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) return;
        if (resultCode != RESULT_OK) {
            getContentResolver().delete(cameraUri, null, null);
            return;
        }
        try (Cursor cursor = getContentResolver().query(cameraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The photo's path is added and the screen returns at once in either mode, with no
                // commit tap; an empty cursor leaves the screen open.
                selected.add(cursor.getString(0));
                finishWithResult();
            }
        }
    }

    private void onImageClick(String path) {
        // Single mode replaces any default selection with the clicked path.
        if (!multi) {
            selected.clear();
            selected.add(path);
            finishWithResult();
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
        } else {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        }
        updateCommit();
    }

    class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

        @Override
        public int getItemCount() {
            // The camera cell shifts every image down by one, e.g. 5 images give 6 cells, with
            // image 0 at position 1.
            return images.size() + (showCamera ? 1 : 0);
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            if (showCamera && position == 0) {
                holder.ivCheck.setVisibility(View.GONE);
                // Cancels any Glide load left from a recycled image cell, so it cannot later
                // overwrite the camera icon.
                Glide.with(holder.ivImage).clear(holder.ivImage);
                holder.ivImage.setScaleType(ImageView.ScaleType.CENTER);
                holder.ivImage.setImageResource(android.R.drawable.ic_menu_camera);
                holder.itemView.setOnClickListener(v -> openCamera());
                return;
            }
            String path = images.get(position - (showCamera ? 1 : 0));
            holder.ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(holder.ivImage).load(path).into(holder.ivImage);
            holder.ivCheck.setVisibility(multi ? View.VISIBLE : View.GONE);
            holder.ivCheck.setImageResource(selected.contains(path) ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
            holder.itemView.setOnClickListener(v -> {
                onImageClick(path);
                // Rebinds just this cell so its checkbox reflects the toggle.
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            final ImageView ivImage;
            final ImageView ivCheck;

            ImageHolder(@NonNull View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.iv_image);
                ivCheck = itemView.findViewById(R.id.iv_check);
            }
        }
    }
}
