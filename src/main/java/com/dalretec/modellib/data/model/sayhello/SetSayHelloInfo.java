/*
 * Serializable Gson model of one greeting entry, with a Type interface naming the mediatype
 * strings for text, image and audio.
 */
package com.dalretec.modellib.data.model.sayhello;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SetSayHelloInfo implements Serializable {


    public interface Type {

        //文字
        String SAY_HELLO_TEXT = "text";

        //图片
        String SAY_HELLO_IMAGE = "img";

        //音频
        String SAY_HELLO_VOICE = "audio";
    }

    @SerializedName("id")
    public String id;

    //不参与序列化和反序列化
    @Expose(serialize = false, deserialize = false)
    public String tab;

    @SerializedName("mediatype")
    public String mediatype;

    @SerializedName("url")
    public String url;

    @SerializedName("content")
    public String content; //内容

    @SerializedName("status")
    public String status;

    /**
     * delete and status arrive as strings, not booleans, so callers compare them as text.
     */
    @SerializedName("delete")
    public String delete;

}
