/*
 * Holds a single data string, readable through a getter only.
 */
package com.video.meng.guo.utils;

public class RSAJson {

    private String data;

    public String getData() { return data; }
}
