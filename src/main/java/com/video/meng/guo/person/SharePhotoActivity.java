/*
 * Shows the user's invite posters in a gallery-style banner with their invite code, and lets the
 * user copy the code or save the visible poster as an image. initView creates callSet and the
 * adapter, then requests the poster data. A reply stores the invite fields and builds one
 * PosterInfo per poster URL, each carrying the same code, share URL and QR code URL. The screen
 * has no presenter, and onDestroy cancels any request still pending.
 */
package com.video.meng.guo.person;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.ShareImgAdapter;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.PosterInfo;
import com.video.meng.guo.bean.PosterJson;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.FilesUtil;
import com.video.meng.guo.utils.SystemUtil;
import com.video.meng.guo.utils.ToastUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class SharePhotoActivity extends BaseActivity {


    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.btnCopy)
    TextView btnCopy;
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;

    private ShareImgAdapter shareImgAdapter;

    private List<String> posters;
    /**
     * Together with the three fields around it, this stays null until a successful poster reply
     * arrives.
     */
    private String inviteCode;
    private String share_url;
    private String qrcode_url;


    /**
     * Created in initView before the first request, so that every Call can be added and later
     * cancelled.
     */
    private Set<Call> callSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the request is made directly through OkHttpTask.
        return null;
    }

    @Override
    public int getView() {
        return R.layout.activity_share_photo;
    }

    @Override
    public void initView() {
        tvTitle.setText("邀请");
        callSet = new HashSet<>();
        shareImgAdapter = new ShareImgAdapter(this, null);
        mBanner.setAdapter(shareImgAdapter);
        // Turns on the banner's gallery layout, where neighbouring posters show beside the current
        // one.
        mBanner.setBannerGalleryEffect(66, 18);
        getInviPoster();
    }

    /**
     * Only a reply with code 1 and non-null data updates the state. The invite fields are stored
     * even when the poster list is empty, but the code text and the banner change only when there
     * is at least one poster.
     */
    private void getInviPoster() {
        String token = UserInfoManager.getInstance(this).getToken();
        Log.e("调试", "upgradeYys");
        Call call = OkHttpTask.getInviPoster(this, token, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("调试", "getInviPoster result = " + result);
                Gson gson = new Gson();
                // Gson gives null for an empty body, which skips every update.
                PosterJson posterJson = gson.fromJson(result, PosterJson.class);
                if(posterJson!=null&&posterJson.getCode()==1){
                    PosterJson.PosterBean data = posterJson.getData();
                    if(data!=null){
                        posters = data.getList();
                        inviteCode = data.getInvite_code();
                        share_url = data.getShare_url();
                        qrcode_url = data.getQrcode_url();
                        if(posters!=null&&!posters.isEmpty()){
                            // For example, three URLs give three PosterInfo items, all carrying
                            // the same invite code, share URL and QR code URL.
                            List<PosterInfo> infos = new ArrayList<>();
                            PosterInfo info;
                            for (String url : posters) {
                                info = new PosterInfo();
                                info.setPosterUrl(url);
                                info.setInviteCode(inviteCode);
                                info.setQrcode_url(qrcode_url);
                                info.setShare_url(share_url);
                                infos.add(info);
                            }
                            tvInviteCode.setText(inviteCode);
                            // The new items are set and then the banner is told to redraw them
                            // all.
                            shareImgAdapter.setDatas(infos);
                            shareImgAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failed request leaves the banner and the invite code as they were.
                ToastUtil.showMsgToast("加载失败，errorMsg = " + errorMsg);
            }
        });
        callSet.add(call);
    }


    @OnClick({R.id.imv_back,R.id.btnSavePhoto, R.id.btnCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.btnSavePhoto:
                saveViewPhoto();
                break;
            case R.id.btnCopy:
                // Copies whatever inviteCode holds at that moment; before the reply arrives, that
                // is null.
                SystemUtil.copyTxt(inviteCode);
                break;
        }

    }

    /**
     * Saves the poster at the first visible position of the banner's inner RecyclerView. It
     * assumes child 0 of the ViewPager2 is that RecyclerView with a LinearLayoutManager, and that
     * the view is laid out; otherwise findViewByPosition gives null and nothing is saved.
     */
    private void saveViewPhoto() {
        RecyclerView recyclerView = (RecyclerView) mBanner.getViewPager2().getChildAt(0);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // adapter index of the first visible page
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        Log.e("保存图片","第一栏: "+firstVisibleItemPosition+ "当前 count:"+recyclerView.getChildCount());
        // getRealPosition maps the looping banner's index to the poster's index; here it is only
        // logged.
        Log.e("保存图片","第一栏 真实 index:"+mBanner.getAdapter().getRealPosition(firstVisibleItemPosition));
        View findViewByPosition = manager.findViewByPosition(firstVisibleItemPosition);
        if (findViewByPosition == null) {
            return;
        }
        // The id is read only for the log line below.
        int id = findViewByPosition.getId();
        Log.e("保存图片","图片ID:"+id);
        //保存图片
        FilesUtil.saveViewToPhoto(findViewByPosition,System.currentTimeMillis()+"");
    }


    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callSet != null) {
            for (Call call : callSet) {
                call.cancel();
            }
            callSet.clear();
        }
    }

}
