/*
 * Comment page made of a total count and a list of ListBean entries. Each ListBean holds one
 * comment's text, time, author name, portrait, up count and image strings. Its sub field nests
 * replies of the same type, so a thread can go to any depth. Unlike most beans here, ListBean has
 * setters, so entries can be built or edited in code.
 */
package com.video.meng.guo.bean;

import java.util.List;

public class CommentBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() { return total; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String content;
        private String time;
        private String user_portrait;
        private String name;
        private int up;
        private List<String> imgs;
        /**
         * CommentShowAdapter shows the size of this list as the reply count, or a fixed label when
         * the list is null or empty.
         */
        private List<ListBean> sub;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getUser_portrait() { return user_portrait; }
        public void setUser_portrait(String user_portrait) { this.user_portrait = user_portrait; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getUp() { return up; }
        public void setUp(int up) { this.up = up; }
        public List<String> getImgs() { return imgs; }
        public void setImgs(List<String> imgs) { this.imgs = imgs; }
        public List<ListBean> getSub() { return sub; }
        public void setSub(List<ListBean> sub) { this.sub = sub; }
    }
}
