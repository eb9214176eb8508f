/*
 * Screen where a logged-in user picks a problem type, writes a description, adds pictures and a
 * required contact, then submits them. On confirm, dealWithData clears the previous round and
 * either submits at once when there are no pictures or starts UploadImageTask. That task splits
 * the gallery list into local paths and http links and writes a shrunk copy of each local picture
 * to a new file. Each copy is uploaded as base64 through NeedFilmPresenter, and
 * uploadImageSuccessCallBack collects the returned urls until all are in before submitFeedBack
 * sends the form. The confirm button stays disabled meanwhile, the error branches below re-enable
 * it, and every Call goes into callSet so onDestroy can cancel it.
 */
package com.video.meng.guo.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.Icontract.INeedFilmContact;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.NeedFilmProblemAdapter;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.CommonBean;
import com.video.meng.guo.bean.FeedBackBean;
import com.video.meng.guo.bean.UploadImageBean;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.permission.PermissionUtil;
import com.video.meng.guo.presenter.NeedFilmPresenter;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.DataUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.widget.drag_pictures.gallery.DragGalleryAdapter;
import com.video.meng.library.Util.Base64Utils;
import com.video.meng.library.Util.MyBitmapUtils;
import com.video.meng.multi.image.MultiImageSelectorActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Call;

public class NeedFilmFeedBackActivity extends BaseActivity implements INeedFilmContact.View {

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.problem_recycler_view)
    RecyclerView problemRecyclerView;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    @BindView(R.id.imv_picture)
    ImageView imvPicture;
    @BindView(R.id.gallery_recycler_view)
    RecyclerView galleryRecyclerView;
    @BindView(R.id.et_contact_way)
    EditText etContactWay;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Adapter for the problem-type grid; its item click sets typeId and marks the selected cell.
     */
    private NeedFilmProblemAdapter needFilmProblemAdapter;
    /**
     * Holds the picked pictures; getParcelData supplies the list at submit time, and getPureCount
     * limits how many more may be chosen.
     */
    private DragGalleryAdapter mDragAdapter;
    /**
     * Request code for the picture selector, matched in onActivityResult.
     */
    private static final int IMAGE = 1;
    /**
     * Gallery entries for the current submit; once UploadImageTask has run, the local paths are
     * removed, leaving only entries containing "http".
     */
    private ArrayList<String> uploadUrls = new ArrayList<>();
    /**
     * Paths of the shrunk temporary copies from the last UploadImageTask; its size is the number
     * of upload responses to wait for, and delPathAll deletes these files.
     */
    private ArrayList<String> imgPath = new ArrayList<>();
    /**
     * Urls returned by accepted uploads in the current round.
     */
    private ArrayList<String> urlsFromNet = new ArrayList<>();
    /**
     * Id of the chosen problem type; stays 0 until a type is tapped and is sent as is.
     */
    private int typeId = 0;
    /**
     * Number of upload success callbacks received this round, including rejected ones; reset by
     * dealWithData.
     */
    private int count = 0;
    /**
     * Every Call started by this screen, kept so onDestroy can cancel them; created in initView
     * before any request can be made.
     */
    private Set<Call> callSet;


    /**
     * Builds two four-column grids, one of problem types from DataUtil and one for the draggable
     * picture gallery, with nested scrolling turned off on both.
     */
    @Override
    public void initView() {
        setThisStatusBarColor();
        callSet = new HashSet<>();
        GridLayoutManager grid = new GridLayoutManager(this, 4);
        problemRecyclerView.setLayoutManager(grid);
        problemRecyclerView.setNestedScrollingEnabled(false);
        ArrayList<CommonBean> needFilmProblemData = DataUtil.getNeedFilmProblemData();
        needFilmProblemAdapter = new NeedFilmProblemAdapter(this, needFilmProblemData);
        problemRecyclerView.setAdapter(needFilmProblemAdapter);

        GridLayoutManager grid1 = new GridLayoutManager(this, 4);
        galleryRecyclerView.setLayoutManager(grid1);

        galleryRecyclerView.setNestedScrollingEnabled(false);
        mDragAdapter = new DragGalleryAdapter(this);
        galleryRecyclerView.setAdapter(mDragAdapter);

    }

    /**
     * Waits for the decor view to be laid out, because the status bar background view is looked up
     * from the window.
     */
    private void setThisStatusBarColor() {
        //布局完成后把状态栏背景设为渐变色
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                initStatusBar();
                //只设置渐变一次
                NeedFilmFeedBackActivity.this.getWindow().getDecorView().removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * Finds the framework's view named statusBarBackground by its name at runtime and paints it
     * with the blue gradient.
     */
    private void initStatusBar() {
        int resourceId = getResources().getIdentifier("statusBarBackground", "id", "android");
        getWindow().findViewById(resourceId).setBackgroundResource(R.drawable.shape_bg_gradient_blue_no_corner);
    }

    /**
     * Returns the shared NeedFilmPresenter; upLoadImage and submitFeedBack check iPresenter
     * against that type before calling it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return NeedFilmPresenter.getInstance();
    }

    @Override
    public void initListener() {
        // Stores the tapped type's id for the submit and moves the highlight to that position.
        needFilmProblemAdapter.setOnItemClickListener((commonBean, position) -> {
            typeId = commonBean.getId();
            needFilmProblemAdapter.setCurrentPosition(position);
        });

        etInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Shows the current length against 500; for example, 37 characters show "37/500".
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0){
                    tvTextCount.setText((editable.length()) + "/500");
                }else{
                    tvTextCount.setText("0/500");
                }
            }
        });
    }

    @Override
    public int getView() {
        return R.layout.activity_need_film_feed_back;
    }

    @OnClick({R.id.imv_back, R.id.imv_picture, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.imv_picture:
                // Allows only the remaining room, MAX_ITEM_COUNT minus the pictures already in the
                // gallery.
                choosePictures(DragGalleryAdapter.MAX_ITEM_COUNT - mDragAdapter.getPureCount());
                break;
            case R.id.tv_confirm:
                if (CommonUtil.isLogin(this)){
                    if (checkInput()){
                        // Disabled before processing starts, so a second tap cannot launch a
                        // parallel submit.
                        btnIsCanClick(false);
                        //处理数据
                        dealWithData();
                    }
                }else{
                    CommonUtil.toLoginPage(this);
                }
                break;
        }
    }

    /**
     * Switches both the enabled state and the background, gradient when clickable and gray when
     * not.
     */
    private void btnIsCanClick(boolean isCanClick){
        if (isCanClick){
            tvConfirm.setEnabled(true);
            tvConfirm.setBackgroundResource(R.drawable.shape_bg_gradient_btn);
        }else{
            tvConfirm.setEnabled(false);
            tvConfirm.setBackgroundResource(R.drawable.shape_half_circle_gray3);
        }
    }

    /**
     * Deletes last round's temporary files and resets count and urlsFromNet, so the completion
     * check in uploadImageSuccessCallBack starts from zero.
     */
    private void dealWithData() {
        delPathAll();
        count = 0;
        urlsFromNet.clear();
        uploadUrls.clear();
        uploadUrls = mDragAdapter.getParcelData();
        // Without pictures the form is submitted straight away with an empty url list.
        if (uploadUrls.size() == 0){
            submitFeedBack(new ArrayList<>());
        }else{
            // The task holds only a weak reference, so it cannot keep a closed screen alive.
            UploadImageTask uploadImageTask = new UploadImageTask(this);
            uploadImageTask.execute();
        }
    }

    /**
     * Shrinks and saves the local pictures off the main thread. It returns null if a save fails,
     * an empty list when every entry was a link, otherwise the paths of the new files.
     */
    private static class UploadImageTask extends AsyncTask<String, Integer, ArrayList<String>>{
        WeakReference<NeedFilmFeedBackActivity> weakReference;

        private UploadImageTask(NeedFilmFeedBackActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected ArrayList<String> doInBackground(String... strings) {
            ArrayList<String> imgPath = new ArrayList<>();
            ArrayList<String> localPath = new ArrayList<>();
            if (weakReference != null && weakReference.get() != null) {
                // Entries without "http" count as local files and are removed from the activity's
                // uploadUrls in place, so afterwards that list holds only links.
                for (Iterator<String> iterator = weakReference.get().uploadUrls.iterator(); iterator.hasNext();){
                    String path = iterator.next();
                    if (!path.contains("http")) {
                        localPath.add(path);
                        iterator.remove();
                    }
                }
            }
            // With no local paths the loop is skipped and an empty list is returned.
            if (localPath.size() > 0){
                for (String path : localPath) {
                    try {
                        // The file is named by the current time; if a picture fails to save, the
                        // files made so far are deleted and null is returned.
                        String newPath = MyBitmapUtils.saveBitmap(MyBitmapUtils.getSmallBitmap(path), System.currentTimeMillis() + "");
                        imgPath.add(newPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        for (String done : imgPath) {
                            MyBitmapUtils.delFile(done);
                        }
                        return null;
                    }
                }
            }
            return imgPath;
        }

        @Override
        protected void onPostExecute(ArrayList<String> imgPath) {
            super.onPostExecute(imgPath);
            // Does nothing once the activity is gone.
            if (weakReference != null && weakReference.get() != null) {
                NeedFilmFeedBackActivity activity = weakReference.get();
                // Saving failed and the partial files were already deleted, so only the button and
                // a message are needed.
                if (imgPath == null){
                    activity.btnIsCanClick(true);
                    ToastUtil.showMsgToast("图片处理失败，请重试");
                }else if (imgPath.size() == 0){
                    activity.submitFeedBack(activity.uploadUrls);
                }else{
                    // Stored on the activity first so that uploadImageSuccessCallBack compares
                    // against this list and delPathAll can delete these files later.
                    activity.imgPath = imgPath;
                    activity.upLoadImage(imgPath);
                }
            }
        }
    }

    /**
     * Deletes each temporary file, then empties the list; runs before each submit and on destroy,
     * and does nothing when the list is empty.
     */
    public void delPathAll() {
        for (String path : imgPath) {
            MyBitmapUtils.delFile(path);
        }
        imgPath.clear();
    }

    /**
     * Sends one request per file, each as a PNG data URL string; the responses arrive separately
     * at the upload callbacks.
     */
    public void upLoadImage(ArrayList<String> imgPath) {
        for (String path : imgPath) {
            String base64Str = Base64Utils.fileToBase64(new File(path));
            base64Str = String.format("data:image/png;base64,%s", base64Str);
            if (iPresenter instanceof NeedFilmPresenter) {
                Call call = ((NeedFilmPresenter) iPresenter).uploadImage(this, UserInfoManager.getInstance(this).getToken(), base64Str);
                callSet.add(call);
            }
        }
    }

    /**
     * Sends the chosen type, the description, the contact, the picture urls and the user's token.
     */
    private void submitFeedBack(ArrayList<String> urlList){
        if (iPresenter instanceof NeedFilmPresenter) {
            Call call = ((NeedFilmPresenter) iPresenter).submitFeedback(this, typeId, etInputContent.getText().toString(),
                    etContactWay.getText().toString(), urlList, UserInfoManager.getInstance(this).getToken());
            callSet.add(call);
        }
    }

    /**
     * Any single failed upload re-enables the button, so the user can retry the whole submit.
     */
    @Override
    public void uploadImageFailCallBack(String error) {
        btnIsCanClick(true);
        ToastUtil.showMsgToast("图片上传失败，请重试");
    }

    /**
     * Counts every success response before parsing it. With 3 pictures all accepted, the third
     * response brings count and urlsFromNet to 3 and triggers the submit; if one is rejected,
     * urlsFromNet stays at 2 and the rejection branch re-enables the button instead.
     */
    @Override
    public void uploadImageSuccessCallBack(String response) {
        count++;
        UploadImageBean imgBean = new Gson().fromJson(response, UploadImageBean.class);
        if (imgBean != null){
            if (imgBean.getCode() != 1) {
                ToastUtil.showMsgToast(imgBean.getMsg());
                btnIsCanClick(true);
            }else{
                if (imgBean.getCode() == 1 && imgBean.getResult() != null){
                    String photoUrl = imgBean.getResult().getPhoto_url();
                    urlsFromNet.add(photoUrl);
                    // Submits once the last response arrives and every picture was accepted,
                    // using only the urls returned by the server for this round.
                    if (count == imgPath.size() && urlsFromNet.size() == imgPath.size()){
                        submitFeedBack(urlsFromNet);
                    }
                }
            }
        }
    }

    @Override
    public void submitDataFailCallBack(String errorMsg) {
        btnIsCanClick(true);
        ToastUtil.showMsgToast("提交失败，请重试");
    }

    /**
     * Code 1 means accepted and closes the screen; the server's message is shown either way.
     */
    @Override
    public void submitDataSuccessCallBack(String response) {
        FeedBackBean bean = new Gson().fromJson(response, FeedBackBean.class);
        if (bean != null){
            ToastUtil.showMsgToast(bean.getMsg());
            if (bean.getCode() == 1){
                finish();
            }else{
                btnIsCanClick(true);
            }
        }else{
            btnIsCanClick(true);
            ToastUtil.showMsgToast("提交失败，请重试");
        }
    }

    /**
     * Once the permission is granted, opens the multi-image selector with the camera option and
     * the given maximum; the result returns under IMAGE.
     */
    public void choosePictures(int maxListSize) {
        PermissionUtil.getInstance().getSomePermission(0, new PermissionUtil.PermissionCallBack() {
            @Override
            public void hasPermission() {
                Intent intent = new Intent(NeedFilmFeedBackActivity.this, MultiImageSelectorActivity.class);
                // whether show camera
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", maxListSize);
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, IMAGE);
            }

            // Denial and the settings-page case are both ignored.
            @Override
            public void noPermission() {

            }

            @Override
            public void toSettingPage() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only acts on a successful selection with at least one path, and adds it only while the
        // gallery can still take pictures.
        if (requestCode == IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // Get the result list of select image paths
                ArrayList<String> path = data.getStringArrayListExtra("select_result");
                if (path != null && path.size() >= 1) {
                    if (mDragAdapter.isCanAdd()) {
                        mDragAdapter.addItems(path);
                    }else{
                        ToastUtil.showMsgToast("图片选择上限，不能加了");
                    }
                }
            }
        }
    }

    /**
     * Only the contact field is required; the description may be empty.
     */
    private boolean checkInput() {
        if (StringUtils.isNullOrBlank(etContactWay.getText().toString())) {
            ToastUtil.showMsgToast("请填写联系方式");
            return false;
        }
        return true;
    }

    /**
     * Deletes the temporary copies and cancels every recorded Call when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        delPathAll();
        if (callSet != null){
            for (Call call : callSet){
                if (call != null){
                    call.cancel();
                }
            }
            callSet.clear();
        }
    }
}
