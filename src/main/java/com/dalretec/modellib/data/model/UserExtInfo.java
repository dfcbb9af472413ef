/*
 * Plain Gson model for extra user data: the earnings part arrives as a nested JSON object mapped
 * onto MyEarnInfo, and the rest arrive as flat values.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class UserExtInfo {
    //客户端收益相关
    @SerializedName("my_income")
    public MyEarnInfo myEarning;

    //是否做过任务，用于任务中心提示
    @SerializedName("has_done_task")
    public String taskCenterTip;

    @SerializedName("is_vip")
    public String is_vip;

    @SerializedName("gold_balance")
    public String gold_balance;

    /**
     * This field is an int, unlike the String fields beside it, so a missing key leaves it at 0.
     */
    @SerializedName("my_say_hello_dot")
    public int my_say_hello_dot;


    public static class MyEarnInfo {
        @SerializedName("shell")
        public String shell;
        @SerializedName("bg")
        public String bg;
        @SerializedName("icon")
        public String icon;
        @SerializedName("speed")
        public String speed;
    }

}
