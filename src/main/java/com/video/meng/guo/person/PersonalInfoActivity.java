/*
 * Shows the signed-in user's avatar and nickname and lets the user change both. initView reads the
 * current values from UserInfoManager. Clicks start either an image pick-then-crop flow or
 * EditInfoActivity, and onActivityResult sends the outcome to PersonalInfoPresenter as a network
 * Call kept in callSet. The presenter's callbacks parse the server's JSON reply, update
 * UserInfoManager and post EventObject(3) on EventBus so other screens refresh. onDestroy cancels
 * any calls still held.
 */
package com.video.meng.guo.person;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.EditPortraitResultBean;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.MsgBean;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.library.Util.Base64Utils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoActivity extends BaseActivity implements IPersonalContact.View {
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.imv_head_img)
    ImageView imvHeadImg;
    @BindView(R.id.ll_base_info)
    LinearLayout llBaseInfo;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.ll_nick_name)
    LinearLayout llNickName;

    /**
     * Holds every request started by this screen so that onDestroy can cancel them. It is created
     * in initView, so no request may be added before that runs.
     */
    private Set<Call> callSet;

    @Override
    public int getView() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView() {
        callSet = new HashSet<>();
         String headImg = UserInfoManager.getInstance(this).getHeadImg();
        if (!StringUtils.isNullOrBlank(headImg)) {
            // A stored path without an "http" start gets the base URL from the system property (or
            // the default) prepended, e.g. "a/b.jpg" becomes that base followed by "a/b.jpg".
            // Values starting with "http" are loaded unchanged.
            if(!headImg.startsWith("http")){
                headImg =System.getProperty("meng.img.url", "https://img-server.example/")+headImg;
            }
            Picasso.with(this)
                    .load(headImg)
                    .placeholder(R.mipmap.ic_launcher_round)
                    .into(imvHeadImg);
        }
        String userName = UserInfoManager.getInstance(this).getUserName();
        tvNickName.setText(userName);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return PersonalInfoPresenter.getInstance();
    }

    @OnClick({R.id.imv_back,R.id.ll_base_info, R.id.ll_nick_name})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.imv_back:
                finish();
                break;
            case R.id.ll_base_info:
                // Crop.pickImage starts the picker with Crop.REQUEST_PICK, which onActivityResult
                // turns into a crop request.
                Crop.pickImage(this);
                break;
            case R.id.ll_nick_name:
                Intent intent = new Intent(this, EditInfoActivity.class);
                intent.putExtra("title", "修改昵称");
                intent.putExtra("content", tvNickName.getText().toString());
                // Request code 200 matches the case in onActivityResult that reads the edited name
                // from the "value" extra.
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    public void editNameFailCallBack(String errorResult) {
        ToastUtil.showMsgToast(errorResult);
    }

    @Override
    public void editNameSuccessCallBack(String result) {
        // Only a reply with code 1 counts as success. Any other code, or a null parse, shows
        // nothing and changes nothing.
        MsgBean msgBean = new Gson().fromJson(result, MsgBean.class);
        if (msgBean != null) {
            if (msgBean.getCode() == 1) {
                ToastUtil.showMsgToast(msgBean.getMsg());
                //更新数据源,并通知其他页面刷新
                UserInfoManager.getInstance(this).setUserName(tvNickName.getText().toString());
                EventBus.getDefault().post(new EventObject(3, null));
            }
        }
    }

    @Override
    public void editPortraitFailCallBack(String errorResult) {
        ToastUtil.showMsgToast(errorResult);
    }

    @Override
    public void editPortraitSuccessCallBack(String result) {
        // The server's message is shown for any parsed reply, whether it reports success or
        // failure.
        EditPortraitResultBean resultBean = new Gson().fromJson(result, EditPortraitResultBean.class);
        if (resultBean != null) {
            ToastUtil.showMsgToast(resultBean.getMsg());
            if (resultBean.getCode() == 1) {
                if (resultBean.getFile() != null) {
                    //更新数据源,并通知其他页面刷新
                    UserInfoManager.getInstance(this).setHeadImg(resultBean.getFile());
                    Picasso.with(this)
                            .load(resultBean.getFile())
                            .placeholder(R.mipmap.ic_launcher_round)
                            .into(imvHeadImg);
                    EventBus.getDefault().post(new EventObject(3, null));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returning on cancel means a cancelled pick, crop or name edit starts no request.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Crop.REQUEST_PICK:
                    beginCrop(intent.getData());
                    break;
                case Crop.REQUEST_CROP:
                    // resultCode is RESULT_OK here, so handleCrop takes its upload branch.
                    handleCrop(resultCode, intent);
                    break;
                case 200:
                    //修改昵称
                    String nickName = intent.getStringExtra("value");
                    if (null != nickName) {
                        tvNickName.setText(nickName);
                        // When the presenter is of another type the label still shows the new
                        // name, but no request is sent.
                        if (iPresenter instanceof PersonalInfoPresenter) {
                            String token = UserInfoManager.getInstance(this).getToken();
                            Call call = ((PersonalInfoPresenter) iPresenter).editNickName(this, token, nickName);
                            callSet.add(call);
                        }
                    }
                    break;
            }
        } else {
            // Other result codes reach handleCrop only for the crop request, where
            // Crop.RESULT_ERROR shows the crop error message.
            if (requestCode == Crop.REQUEST_CROP) {
                handleCrop(resultCode, intent);
            }
        }
    }

    private void beginCrop(Uri source) {
        // Naming the file "cropped" plus the current milliseconds gives each crop a distinct file
        // in the cache directory.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg"));
        // asSquare fixes a 1:1 aspect ratio. The result returns to onActivityResult with
        // Crop.REQUEST_CROP.
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // The cropped image is shown at once, before the upload is confirmed.
            Uri output = Crop.getOutput(result);
            imvHeadImg.setImageURI(output);
            String path = output.getPath();
            Log.d("PersonalInfoActivity", "path== " + path);
            // A null path shows a toast and stops before any encoding or upload.
            if (path == null) {
                ToastUtil.showMsgToast("图片路径有误，请重新选择");
                return;
            }
            //得到头像文件,并将其转成base64码
            File pathFile = new File(path);
            String pathBase64Str = Base64Utils.fileToBase64(pathFile);
            Log.d("PersonalInfoActivity", "pathBase64Str== " + pathBase64Str);
            //加上固定的png头
            pathBase64Str = String.format("data:image/png;base64,%s", pathBase64Str);
            String token = UserInfoManager.getInstance(this).getToken();
            //上传到服务器,请求接口上传
            if (iPresenter instanceof PersonalInfoPresenter) {
                Call call = ((PersonalInfoPresenter) iPresenter).editPortrait(this, token, pathBase64Str);
                callSet.add(call);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            ToastUtil.showMsgToast(Crop.getError(result).getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // callSet is still null if the activity is destroyed before initView runs.
        if(callSet!=null){
            for (Call call :callSet){
                if(call!=null){
                    call.cancel();
                }
            }
            // Clearing after cancelling leaves no Call references held by the set.
            callSet.clear();
        }
    }
}
