/*
 * Gson target for a greeting response: a pay flag held as text plus a list of strings.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GreetHelloResult{

    @SerializedName("is_to_pay")
    public String is_to_pay;
    @SerializedName("data")
    public List<String> data;
}
