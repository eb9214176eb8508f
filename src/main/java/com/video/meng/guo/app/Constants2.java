package com.video.meng.guo.app;

/**
 * 取值key
 */
public class Constants2 {
    //视频ID
    public static final String VEDIO_ID = "vedioId";
}
