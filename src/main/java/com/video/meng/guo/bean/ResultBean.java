/*
 * Holds package-private code and msg fields and defines no accessors.
 */
package com.video.meng.guo.bean;

public class ResultBean {
    int code;

    String msg;
}
