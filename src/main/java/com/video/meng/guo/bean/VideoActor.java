/*
 * Holds an actor's name and picture value. Both getters return "" for null and both setters return
 * this, so an entry can be built as new VideoActor().setActor_name(n).setActor_pic(p).
 */
package com.video.meng.guo.bean;

public class VideoActor {

    private String actor_name;
    private String actor_pic;


    public String getActor_name() {
        return actor_name == null ? "" : actor_name;
    }

    public VideoActor setActor_name(String actor_name) {
        this.actor_name = actor_name;
        return this;
    }

    public String getActor_pic() {
        return actor_pic == null ? "" : actor_pic;
    }

    public VideoActor setActor_pic(String actor_pic) {
        this.actor_pic = actor_pic;
        return this;
    }
}
