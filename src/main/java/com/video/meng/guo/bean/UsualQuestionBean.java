/*
 * List of question entries, each a title and content String; getList returns the stored list
 * itself.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;

public class UsualQuestionBean {

    private ArrayList<QuestionBean> list;

    public ArrayList<QuestionBean> getList() { return list; }

    public static class QuestionBean {
        private String title;
        private String content;

        public String getTitle() { return title; }
        public String getContent() { return content; }
    }
}
