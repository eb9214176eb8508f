/*
 * Read-only holder for a single url string, which is null until filled.
 */
package com.video.meng.guo.bean;

public class AnalysisVideoBean {

    private String url;

    public String getUrl() { return url; }
}
