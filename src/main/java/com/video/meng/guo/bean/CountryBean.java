/*
 * Groups a list of CountryCodeBean rows under one key string.
 */
package com.video.meng.guo.bean;

import java.util.List;

public class CountryBean {

    private String key;
    private List<CountryCodeBean> data;

    public String getKey() { return key; }
    public List<CountryCodeBean> getData() { return data; }
}
