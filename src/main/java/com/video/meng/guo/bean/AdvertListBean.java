/*
 * Holds a list of AdBean entries under data; it is null if absent.
 */
package com.video.meng.guo.bean;

import java.util.ArrayList;

public class AdvertListBean {

    private ArrayList<AdvertBean.AdBean> data;

    public ArrayList<AdvertBean.AdBean> getData() { return data; }
}
