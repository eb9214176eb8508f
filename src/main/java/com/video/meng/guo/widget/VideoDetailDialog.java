/*
 * Keeps a detail bean and an actor list from chained setters, and builds the title and message
 * only inside show(), so both setters must run before show(). The positive button "关闭" dismisses
 * the dialog.
 */
package com.video.meng.guo.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.video.meng.guo.bean.VideoActor;
import com.video.meng.guo.bean.VideoDetailBean;

import java.util.List;

/**
 * The video's details: name, score, type, actors and synopsis.
 */
public class VideoDetailDialog extends AlertDialog {
    private VideoDetailBean detail;
    private List<VideoActor> actors;

    public VideoDetailDialog(Context context) {
        super(context);
        setButton(BUTTON_POSITIVE, "关闭", (dialog, which) -> dismiss());
    }

    public VideoDetailDialog setVideoDetail(VideoDetailBean detail) {
        this.detail = detail;
        return this;
    }

    public VideoDetailDialog setNewData(List<VideoActor> actors) {
        this.actors = actors;
        return this;
    }

    @Override
    public void show() {
        StringBuilder actorNames = new StringBuilder();
        if (actors != null) {
            for (VideoActor actor : actors) {
                // Joins names with "、", skipping it before the first, e.g. actors A and B give
                // "A、B"; a null or empty list leaves the actor line blank.
                actorNames.append(actorNames.length() == 0 ? "" : "、").append(actor.getActor_name());
            }
        }
        if (detail != null) {
            setTitle(detail.getName());
            setMessage("评分：" + detail.getScore() + "\n类型：" + detail.getType()
                    + "\n演员：" + actorNames + "\n\n简介：" + detail.getInfo());
        } else {
            // Without a detail bean the title stays unset and only the actor line appears.
            setMessage("演员：" + actorNames);
        }
        super.show();
    }
}
