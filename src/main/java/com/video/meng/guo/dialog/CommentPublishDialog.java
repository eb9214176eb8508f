/*
 * A bottom-docked dialog fragment for writing a comment of up to 300 characters on the video whose
 * id comes from the arguments, optionally with up to six images picked through
 * MultiImageSelectorActivity. Sending without images posts the text at once. With images,
 * UploadImageTask first compresses each local picture into a temporary file off the main thread,
 * and then each file is uploaded as a base64 data URI in its own request. Each parsed upload
 * response bumps count, and the response that brings it to pathList.size() joins the collected
 * URLs with '|' and posts the comment, then deletes the temporary files and resets count.
 */
package com.video.meng.guo.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.CommentPublishImageAdapter;
import com.video.meng.guo.bean.UploadImageBean;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.library.Util.Base64Utils;
import com.video.meng.library.Util.MyBitmapUtils;
import com.video.meng.multi.image.MultiImageSelectorActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

public class CommentPublishDialog extends AbsDialogFragment implements View.OnClickListener {
    private InputMethodManager imm;
    private EditText editText;
    private TextView btn_send;
    private ImageView btn_image;
    /**
     * Character limit; the counter shows currentNum minus the typed length, so 12 typed characters
     * display 288.
     */
    private int currentNum = 300;
    private TextView tv_num;
    private RecyclerView rl_image;
    /**
     * Read from the arguments; any value other than 0 hides the image button, so only comments
     * sent with pid 0 can carry images.
     */
    private int pid;
    /**
     * Local paths of the images chosen in the selector; its size decides whether a send uploads
     * first and how many upload responses are awaited.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Counts upload responses that came back with a parseable body. It is compared against
     * pathList.size() to detect the final upload, and reset to 0 when a send starts and after the
     * comment is submitted.
     */
    private int count;
    /**
     * Photo URLs from successful uploads, in the order the responses arrive, later joined into the
     * img argument of submitComment.
     */
    private ArrayList<String> urlsFromNet = new ArrayList<String>();
    /**
     * Holds the Call of each upload request started by upLoadImage.
     */
    private Set<Call> callSet;
    private int videoId = 0;
    /**
     * Paths of compressed temporary files written by UploadImageTask; delPathAll deletes those
     * files and empties the list.
     */
    private ArrayList<String> tempImgList = new ArrayList<String>();


    @Override
    protected void setWindowAttributes(Window window) {
        //设置窗口显示动画
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        tv_num = (TextView) mRootView.findViewById(R.id.tv_num);
        editText = (EditText) mRootView.findViewById(R.id.input);
        btn_send = (TextView) mRootView.findViewById(R.id.btn_send);
        rl_image = (RecyclerView) mRootView.findViewById(R.id.rl_image);
        btn_image = (ImageView) mRootView.findViewById(R.id.btn_image);
        btn_image.setOnClickListener(this);
        btn_send.setOnClickListener(this);

        // Focus and the soft keyboard are requested 150 ms after setup rather than at once, so the
        // input opens ready for typing.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 150);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_num.setText((currentNum - s.length()) + "");
                // At exactly the limit only the toast is shown and the send button keeps its
                // previous state; below it, the button is enabled for any non-empty text and
                // disabled for an empty field.
                if (s.length() == currentNum) {
                    ToastUtil.showMsgToast("超出字数限制！");
                } else {
                    if (s.length() > 0) {
                        btn_send.setEnabled(true);
                    } else {
                        btn_send.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        callSet = new HashSet<>();

        // The dialog must be created with arguments, since getArguments() is used without a null
        // check; the video id is read under the key "vedioId", and a missing key gives 0.
        Bundle bundle = getArguments();
        videoId = bundle.getInt("vedioId");
        pid = bundle.getInt("pid");

        if(pid != 0){
            btn_image.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_image:
                // The picker may add 6 minus the images already chosen, e.g. 2 chosen allows 4
                // more, and the current list is passed as its default selection.
                Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                // 最大图片选择数量
                intent.putExtra("max_select_count", 6 - pathList.size());
                // 设置模式 (多选)
                intent.putExtra("select_count_mode", 1);
                // 默认选择
                intent.putExtra("default_list", pathList);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_send:
                // With images selected the text is posted only after the uploads finish; otherwise
                // it is posted at once with an empty img value.
                if(pathList.size() >0){
                    submitImg();
                }else{
                    submitComment("");
                }
                break;
        }
    }

    private void submitImg() {
        // Resetting count and the URL list, and deleting temp files from an earlier attempt,
        // starts each send from a clean state before the task refills tempImgList.
        count = 0;
        urlsFromNet.clear();
        delPathAll();
        new UploadImageTask(pathList).execute();
    }

    //评论添加
    private void submitComment(String img) {
        // Posts the typed text with the session token, video id, pid and the '|'-joined image
        // URLs, or an empty string when there are none.
        String token = UserInfoManager.getInstance(getActivity()).getToken();
        LogUtil.log_e("token:"+token);
        OkHttpTask.submitComment(getActivity(), token, videoId, pid, editText.getText().toString(), img, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                LogUtil.log_e("评论返回："+jsonObject.toJSONString());
                // A code of 1 shows the server's message and any other code shows a login prompt;
                // both hide the keyboard and dismiss, while a failed request only toasts the error
                // and leaves the dialog open for another try.
                if (jsonObject.getInteger("code") == 1) {
                    ToastUtil.showMsgToast(jsonObject.getString("msg"));
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                    dismiss();
                }else if(jsonObject.getInteger("code") != 1){
                    ToastUtil.showMsgToast("请先登录");
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                    dismiss();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showMsgToast(errorMsg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment_input;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                //获取选择器返回的数据
                ArrayList<String> images = data.getStringArrayListExtra("select_result");

                // The selector returns the whole selection, including the defaults passed in, so
                // the list is replaced rather than appended to.
                pathList.clear();

                pathList.addAll(images);

                // A new six-column grid and adapter are installed after each non-empty pick; an
                // empty result skips this setup.
                if (pathList != null && pathList.size() >= 1) {
                    rl_image.setVisibility(View.VISIBLE);
                    rl_image.setLayoutManager(new GridLayoutManager(getActivity(), 6));
                    CommentPublishImageAdapter commentPublishImageAdapter = new CommentPublishImageAdapter(getActivity());
                    commentPublishImageAdapter.setPathList(pathList);
                    rl_image.setAdapter(commentPublishImageAdapter);
                }
            }
        }
    }

    //上传图片
    public void upLoadImage(ArrayList<String> pathList) {
        for (String path : pathList) {
            // Each compressed file gets a PNG data URI prefix and is sent as its own request, so n
            // files start n calls whose responses may come back in any order.
            String convertImg = String.format("data:image/png;base64,%s", Base64Utils.fileToBase64(new File(path)));
            Call call = uploadImage(getActivity(), UserInfoManager.getInstance(getActivity()).getToken(), convertImg);
            callSet.add(call);
        }
    }

    /**
     * 上传图片
     */
    public Call uploadImage(Context context, String session, String img) {
        return OkHttpTask.uploadImageOne(context, session, img,
                new OkHttpRequestManager.ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        uploadImageSuccessCallBack(result);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        uploadImageFailCallBack(errorMsg);
                    }
                });
    }

    /**
     * 上传成功后回调
     */
    public void uploadImageSuccessCallBack(String result) {
        count++;
        UploadImageBean uploadImageBean = new Gson().fromJson(result, UploadImageBean.class);
        if (uploadImageBean != null) {
            // A code other than 1 shows the server message and adds no URL.
            if (uploadImageBean.getCode() != 1) {
                ToastUtil.showMsgToast(uploadImageBean.getMsg());
            } else {
                if (uploadImageBean.getCode() == 1 && uploadImageBean.getResult() != null) {
                    String url = uploadImageBean.getResult().getPhoto_url();
                    urlsFromNet.add(url);
                    // Only the response that brings count up to pathList.size() and itself carries
                    // code 1 with a result triggers the post; with three images, the third such
                    // response joins a, b and c into a|b|c, the substring dropping the trailing
                    // separator.
                    if (count == pathList.size()) {
                        StringBuilder urlSB = new StringBuilder();
                        for (String netUrl : urlsFromNet) {
                            urlSB.append(netUrl).append("|");
                        }
                        submitComment(urlSB.toString().substring(0, urlSB.toString().length() - 1));
                        // Temporary compressed files are deleted after a full successful batch,
                        // and before the next send.
                        delPathAll();
                        count = 0;
                    }
                }
            }
        }
    }
    /**
     * 上传失败后的回调
     */
    public void uploadImageFailCallBack(String errorMsg) {
        // Used both for failed requests and for a compression count mismatch; no counter or list
        // is reset here.
        ToastUtil.showMsgToast("图片上传失败，请重试");
    }

    //删除临时压缩图片
    public void delPathAll() {
        // Each recorded temp path is passed to MyBitmapUtils.delFile, then the list is emptied so
        // the same paths are not handled twice.
        for (String tempImgPath : tempImgList) {
            MyBitmapUtils.delFile(tempImgPath);
        }
        tempImgList.clear();
    }

    //压缩本地图片后上传
    private class UploadImageTask extends AsyncTask<String, Integer, ArrayList<String>> {

        /**
         * Holds the list passed by submitImg, which is the dialog's own pathList.
         */
        private ArrayList<String> pathList;

        public UploadImageTask(ArrayList<String> pathList) {
            this.pathList = pathList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<String> doInBackground(String... strings) {
            ArrayList<String> urlsFromLocal = new ArrayList<String>();
            for (String path : pathList) {
                // Paths containing "http" are not compressed, so they produce no temporary file.
                if (!path.contains("http")) {
                    urlsFromLocal.add(path);
                }
            }
            if (urlsFromLocal.size() > 0) {
                for (String pathTemp : urlsFromLocal) {
                    try {
                        // Each local image is shrunk and saved under a millisecond timestamp name;
                        // an IOException skips that image and is only printed.
                        Bitmap newBitmap = MyBitmapUtils.getSmallBitmap(pathTemp);
                        String filePath = MyBitmapUtils.saveBitmap(newBitmap, System.currentTimeMillis() + "");
                        tempImgList.add(filePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The shared tempImgList is returned, so onPostExecute receives the same list that
            // delPathAll later clears.
            return tempImgList;
        }

        @Override
        protected void onPostExecute(ArrayList<String> strings) {
            super.onPostExecute(strings);
            // Any skipped path, either an http path or a failed compression, makes the sizes
            // differ, e.g. 3 selected but 2 compressed; then nothing is uploaded and the failure
            // toast appears.
            if (strings.size() != pathList.size()) {
                uploadImageFailCallBack("");
                return;
            }
            //上传压缩后的图片
            upLoadImage(strings);
        }
    }




}
