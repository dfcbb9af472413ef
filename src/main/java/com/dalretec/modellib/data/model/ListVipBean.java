/*
 * Two lists, of goods and of rights; each stays null when its key is absent.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListVipBean implements Serializable {

    @SerializedName("good_list")
    public List<VipGoodListBean> good_list;
    @SerializedName("legal_right_list")
    public List<VipLegalRightListBean> legal_right_list;
}
