/*
 * Nests the response in three levels: code and msg at the top, a GradeLogData holding one
 * GradeInfo, and GradeInfo holding four integer score totals. Reaching a score takes
 * getData().getUinfo() and then a score getter. getData and getUinfo return their fields
 * unguarded, so either step may yield null. No setters exist, so nothing in these classes changes
 * the values, and a score that was never set reads as 0.
 */
package com.video.meng.guo.bean;

/**
 * 分享推广记录log， 返回数据bean类
 */
public class GradeLogRsp {

    private int code;
    private String msg;
    private GradeLogData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }


    public GradeLogData getData() {
        return data;
    }

    public static class GradeLogData {

        private GradeInfo uinfo;

        public GradeInfo getUinfo() {
            return uinfo;
        }

        public static class GradeInfo {
            /**
             * score :  推广总积分
             * score_today :     今天推广得到的积分
             * score_yesterday :  昨天推广得到的积分
             * score_lastmonth :  上月推广得到的积分
             */

            private int score;
            private int score_today;
            private int score_yesterday;
            private int score_lastmonth;

            public int getScore() {
                return score;
            }

            public int getScore_today() {
                return score_today;
            }

            public int getScore_yesterday() {
                return score_yesterday;
            }

            public int getScore_lastmonth() {
                return score_lastmonth;
            }
        }
    }

}
