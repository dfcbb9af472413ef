package com.dalretec.modellib.data.model.user;

import U2qKjR.FrPD_2;

/**
 * Plain class, not a RealmObject, so these values are never stored in Realm; most flags come as
 * Strings, my_say_hello_dot as int.
 */
public class UserExtInfo {
    //客户端收益相关
    @FrPD_2("my_income")
    public MyEarnInfo myEarning;

    //是否做过任务，用于任务中心提示
    @FrPD_2("has_done_task")
    public String taskCenterTip;

    @FrPD_2("is_vip")
    public String is_vip;

    @FrPD_2("gold_balance")
    public String gold_balance;

    @FrPD_2("my_say_hello_dot")
    public int my_say_hello_dot;


    public static class MyEarnInfo {
        @FrPD_2("shell")
        public String shell;
        @FrPD_2("bg")
        public String bg;
        @FrPD_2("icon")
        public String icon;
        @FrPD_2("speed")
        public String speed;
    }

}
