/*
 * Shared static settings: a logo URL that stays null until assigned, and a check flag starting
 * true.
 */
package com.video.meng.guo.config;

public class Constant {
    public static String LOGO_URL;
    public static boolean ISCHECK = true;
}
