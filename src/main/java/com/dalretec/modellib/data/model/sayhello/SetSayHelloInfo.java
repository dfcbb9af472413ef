package com.dalretec.modellib.data.model.sayhello;

import U2qKjR.FrPD_2;
import U2qKjR.Qb67oysv_2;

import java.io.Serializable;

/**
 * Type holds plain String constants rather than an enum, so compare values with equals, not ==.
 */
public class SetSayHelloInfo implements Serializable {


    /**
     * The three values cover text, image and audio greetings.
     */
    public interface Type {

        //文字
        String SAY_HELLO_TEXT = "text";

        //图片
        String SAY_HELLO_IMAGE = "img";

        //音频
        String SAY_HELLO_VOICE = "audio";
    }

    @FrPD_2("id")
    public String id;

    //不参与序列化和反序列化
    @Qb67oysv_2(serialize = false, deserialize = false)
    public String tab;

    @FrPD_2("mediatype")
    public String mediatype;

    @FrPD_2("url")
    public String url;

    @FrPD_2("content")
    public String content; //内容

    @FrPD_2("status")
    public String status;

    @FrPD_2("delete")
    public String delete;

}
