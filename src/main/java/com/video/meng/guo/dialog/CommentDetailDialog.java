/*
 * Shows one comment in a bottom dialog, all read from the fragment's arguments: the author, avatar
 * and text, an optional image grid, and the replies. Tapping an image opens BigPhotoDialog at that
 * image. Tapping the bottom bar opens CommentPublishDialog with this comment's id. Each reply row
 * has a like toggle: the row updates its own icon and count, and the dialog sends an up or down
 * request through VideoPlayerPresenter. Every returned Call is kept in callSet so that onDismiss
 * can cancel any request still running.
 */
package com.video.meng.guo.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.CommentBean;
import com.video.meng.guo.presenter.VideoPlayerPresenter;
import com.video.meng.guo.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class CommentDetailDialog extends AbsDialogFragment implements View.OnClickListener {
    /**
     * Network calls started by like taps. The set is created in onActivityCreated and emptied on
     * dismiss.
     */
    private Set<Call> callSet;
    /**
     * Video and comment ids from the arguments, passed on when the publish dialog is opened.
     */
    private int videoId;
    private int id;

    @Override
    protected void setWindowAttributes(Window window) {
        // Gives a full-width window anchored to the bottom, with height following its content and
        // a slide animation style.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be supplied. The keys read below are the contract with whoever opens this
        // dialog.
        Bundle arguments = getArguments();

        LinearLayout linearLayout = mRootView.findViewById(R.id.root);
        // Width -1 is MATCH_PARENT. The height argument is taken in pixels and fixes the root's
        // height; a missing key gives 0.
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(-1,arguments.getInt("height"));
        linearLayout.setLayoutParams(params);
        callSet = new HashSet<>();
        String content = arguments.getString("content");
        String time = arguments.getString("time");
        String icon = arguments.getString("user_portrait");
        String name = arguments.getString("name");
        String imgStr = arguments.getString("imgStr");
        String sub = arguments.getString("sub");
        videoId = arguments.getInt("videoId");
        id = arguments.getInt("id");


        TextView tv_content = mRootView.findViewById(R.id.tv_content);
        TextView tv_name = mRootView.findViewById(R.id.tv_name);
        TextView tv_time = mRootView.findViewById(R.id.tv_time);
        ImageView iv = mRootView.findViewById(R.id.iv);
        LinearLayout ll_bottom = mRootView.findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(this);
        tv_content.setText(content);
        tv_name.setText(name);
        tv_time.setText(time);
        Glide.with(mContext)
                .load(icon)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv);

        RecyclerView rv_imgs = mRootView.findViewById(R.id.rv_imgs);
        // The images arrive as one comma-separated string; for example "a.jpg,b.jpg" gives two
        // cells. With no images the grid keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(imgStr)) {
            String[] strings = imgStr.split(",");
            rv_imgs.setVisibility(View.VISIBLE);
            ImgAdapter adapter = new ImgAdapter(strings);
            // Three images per row, with a 4dp gap between them.
            rv_imgs.setLayoutManager(new GridLayoutManager(mContext, 3));
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen._4dp);
            rv_imgs.addItemDecoration(new SpaceItemDecoration(dimensionPixelSize));
            rv_imgs.setAdapter(adapter);
        }
        // Replies arrive as a JSON array string that fastjson turns into beans. A null or empty
        // result leaves the reply list without an adapter.
        List<CommentBean.ListBean> listBeans = JSON.parseArray(sub, CommentBean.ListBean.class);
        if(listBeans!=null&&listBeans.size()>0){
            RecyclerView rv_comment = mRootView.findViewById(R.id.rv_comment);
            rv_comment.setLayoutManager(new LinearLayoutManager(getActivity()));
            CommentAdapter commentAdapter = new CommentAdapter(getActivity());
            commentAdapter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view, CommentBean.ListBean bean) {
                    VideoPlayerPresenter presenter=new VideoPlayerPresenter();
                    // The adapter calls this before it flips the like icon's enabled state. So
                    // enabled here means the user is liking now ("up"), and disabled means taking
                    // a like back ("down"). The icon is looked up within the clicked view's
                    // subtree.
                    if(view.findViewById(R.id.iv_zan).isEnabled()){
                        Call call = presenter.sendZan(getActivity(), "" + bean.getId(), "up");
                        // Kept so the request can be cancelled if the dialog closes first.
                        callSet.add(call);
                    }else {
                        Call call = presenter.sendZan(getActivity(), "" + bean.getId(), "down");
                        callSet.add(call);
                    }
                }
            });
            commentAdapter.setPathList(listBeans);
            rv_comment.setAdapter(commentAdapter);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // The local id is the clicked view's id, so the comment's id has to be read through
        // this.id.
        int id = v.getId();
        if(id==R.id.ll_bottom){
            CommentPublishDialog dialog=new CommentPublishDialog();
            Bundle bundle=new Bundle();
            // The publish dialog receives the video id under the key vedioId, spelled that way,
            // and this comment's id as pid.
            bundle.putInt("vedioId",videoId);
            bundle.putInt("pid",this.id);
            dialog.setArguments(bundle);
            dialog.show(getActivity().getSupportFragmentManager(),"CommentPublishDialog");
            return;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // callSet is still null if the dialog is dismissed before onActivityCreated ran. Otherwise
        // every tracked request is cancelled and the set cleared before the base class handles the
        // dismiss.
        if(callSet!=null){
            Iterator<Call> iterator = callSet.iterator();
            while (iterator.hasNext()){
                Call call = iterator.next();
                if(call!=null){
                    call.cancel();
                }
            }
            callSet.clear();
        }
        super.onDismiss(dialog);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    /**
     * This layout is expected to hold the ids that onActivityCreated looks up, such as root,
     * rv_imgs, rv_comment and ll_bottom.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment_detail;
    }
    /**
     * Adapter for the comment's own images, one per cell; each cell opens a full-view dialog when
     * tapped.
     */
    class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder>{
        String[] imgs;
        LayoutInflater mLayoutInflater;
        RequestOptions options;
        public ImgAdapter(String[] imgs) {
            this.imgs=imgs;
            mLayoutInflater=LayoutInflater.from(getActivity());
            // Rounded corners with an 8-pixel radius, combined with a center crop so each cell is
            // filled.
            options = RequestOptions.bitmapTransform(new RoundedCorners(8));
            options.transform(new CenterCrop(), new RoundedCorners(8));
        }

        @Override
        public int getItemCount() {
            return imgs.length;
        }

        @NonNull
        @Override
        public ImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=mLayoutInflater.inflate(R.layout.item_comment_image2,parent,false);
            return new ImgHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImgHolder holder, int position) {
            // Loads through the dialog's mContext, while the inflater above comes from
            // getActivity().
            Glide.with(mContext)
                    .load(imgs[position])
                    .apply(options)
                    .into(holder.iv);
            holder.iv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebuilds the comma list with a trailing comma: images a and b give "a,b,".
                    // The position tells BigPhotoDialog which image to open on.
                    String imgStr="";
                    for (int i = 0; i <imgs.length ; i++) {
                        imgStr+=imgs[i]+",";
                    }
                    Bundle bundle=new Bundle();
                    bundle.putString("imgStr",imgStr);
                    bundle.putInt("position",position);
                    BigPhotoDialog dialog=new BigPhotoDialog();
                    dialog.setArguments(bundle);
                    // Shown through the child fragment manager, so the photo dialog belongs to
                    // this dialog.
                    dialog.show(getChildFragmentManager(),"CommentDetailDialog");
                }
            });
        }
        class ImgHolder extends RecyclerView.ViewHolder{
            private final ImageView iv;

            public ImgHolder(@NonNull View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.iv);
            }
        }
    }
    public interface OnClickListener{
        void onClick(View view,CommentBean.ListBean bean);
    }
    /**
     * Static adapter for the replies. It holds its own copy of the list and leaves all network
     * work to the OnClickListener set on it.
     */
    public static class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

        private List<CommentBean.ListBean> pathList = new ArrayList<>();
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private OnClickListener clickListener;

        public CommentAdapter(Context mContext) {
            this.mContext = mContext;
            this.mLayoutInflater = LayoutInflater.from(mContext);
        }

        /**
         * Copies the items into the adapter's own list, so later changes to the caller's list are
         * not seen.
         */
        public void setPathList(List<CommentBean.ListBean> pathList) {
            this.pathList.clear();
            this.pathList.addAll(pathList);
            notifyDataSetChanged();
        }

        public void setOnClickListener(OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return pathList.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = mLayoutInflater.inflate(R.layout.item_comment_show, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            CommentBean.ListBean bean = pathList.get(position);
            Glide.with(mContext)
                    .load(bean.getUser_portrait())  //此处放图片的URI地址即可
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.iv);
            holder.tv_name.setText(bean.getName());
            holder.tv_name.setTextColor(Color.parseColor("#000000"));
            holder.tv_time.setText(bean.getTime());
            holder.tv_content.setText(bean.getContent());
            holder.tv_content.setTextColor(Color.parseColor("#000000"));
            // The tag holds the like count as an Integer, so the toggle below can change it
            // without going back to the bean; the bean is never updated.
            holder.tv_zan_num.setTag(bean.getUp());
            // Zero likes shows the label text instead of a number.
            if(bean.getUp()==0){
                holder.tv_zan_num.setText("赞");
            }else {
                holder.tv_zan_num.setText(""+bean.getUp());
            }
            // INVISIBLE rather than GONE, so the hidden reply control keeps its space in the row.
            holder.ll_answer.setVisibility(View.INVISIBLE);
            holder.space.setBackgroundColor(Color.parseColor("#D8D8D8"));
            holder.ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An enabled icon means not yet liked. The listener is told first, then the
                    // icon switches to liked and the count goes up, for example tag 3 becomes 4.
                    // The other branch reverses this: 4 goes back to 3, and a result of 0 shows
                    // the label again with tag 0.
                    if(holder.iv_zan.isEnabled()){
                        clickListener.onClick(view,bean);
                        holder.iv_zan.setImageResource(R.mipmap.icon_zan);
                        holder.iv_zan.setEnabled(false);
                        // The cast unboxes the Integer that bind or an earlier tap stored in the
                        // tag.
                        int num= (int) holder.tv_zan_num.getTag();
                        holder.tv_zan_num.setText(""+(num+1));
                        holder.tv_zan_num.setTag(num+1);
                    }else {
                        clickListener.onClick(view,bean);
                        holder.iv_zan.setImageResource(R.mipmap.icon_zan_normal);
                        holder.iv_zan.setEnabled(true);
                        int num= (int) holder.tv_zan_num.getTag();
                        num--;
                        if(num==0){
                            holder.tv_zan_num.setText("赞");
                            holder.tv_zan_num.setTag(0);
                        }else {
                            holder.tv_zan_num.setText(""+num);
                            holder.tv_zan_num.setTag(num);
                        }
                    }
                }
            });
        }

        /**
         * Holds the reply row's views, looked up once for each inflated row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private final ImageView iv;
            private final TextView tv_name;
            private final TextView tv_time;
            private final TextView tv_content;
            private final RecyclerView rv_imgs;
            private final TextView tv_zan_num;
            private final TextView tv_answer_num;
            private final ImageView iv_answer;
            private final ImageView iv_zan;
            private final LinearLayout ll_answer;
            private final LinearLayout ll_zan;
            private final View space;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.iv);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_content = itemView.findViewById(R.id.tv_content);
                rv_imgs = itemView.findViewById(R.id.rv_imgs);
                iv_answer = itemView.findViewById(R.id.iv_answer);
                iv_zan = itemView.findViewById(R.id.iv_zan);
                ll_answer = itemView.findViewById(R.id.ll_answer);
                ll_zan = itemView.findViewById(R.id.ll_zan);
                tv_zan_num = itemView.findViewById(R.id.tv_zan_num);
                tv_answer_num = itemView.findViewById(R.id.tv_answer_num);
                space = itemView.findViewById(R.id.space);
            }
        }
    }

}
