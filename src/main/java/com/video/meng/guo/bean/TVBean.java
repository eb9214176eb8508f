/*
 * The outer class holds no state; only the nested DataBean carries an item: id, image, name,
 * qingxidu, section, msg and score.
 */
package com.video.meng.guo.bean;

public class TVBean {

    /**
     * id, image, name, section, msg and score can be set from outside, while qingxidu has only a
     * getter, so it keeps whatever value it was filled with.
     */
    public static class DataBean {
        private int id;
        private String img;
        private String name;
        private String qingxidu;
        private String section;
        private String msg;
        private String score;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getQingxidu() { return qingxidu; }
        public String getSection() { return section; }
        public void setSection(String section) { this.section = section; }
        public void setMsg(String msg) { this.msg = msg; }
        public void setScore(String score) { this.score = score; }
    }
}
