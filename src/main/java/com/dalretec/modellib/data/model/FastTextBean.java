/*
 * Gson model of a screen's texts. The top level holds state, two texts, a selected value and a
 * select_list with two option blocks. Both blocks, unlimited and opposite_sex, share the
 * UnlimitedBean type, and each holds descriptive strings plus a list of BtnListBean buttons. Every
 * getter returns its field as parsed, with no default, so any key missing from the answer comes
 * back null. A chain such as getSelect_list().getUnlimited().getBtn_list() therefore needs a null
 * check at each step.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FastTextBean implements Serializable {

    @SerializedName("state")
    public String state;
    @SerializedName("text_one")
    public String text_one;
    @SerializedName("text_two")
    public String text_two;
    /**
     * Kept as the raw string from the answer; nothing here compares it with the option blocks.
     */
    @SerializedName("selected")
    public String selected;
    @SerializedName("select_list")
    public SelectListBean select_list;

    public String getState() {
        return state;
    }

    public String getText_one() {
        return text_one;
    }

    public String getText_two() {
        return text_two;
    }

    public String getSelected() {
        return selected;
    }

    public SelectListBean getSelect_list() {
        return select_list;
    }

    /**
     * Static nested, so instances hold no reference to an enclosing FastTextBean and Gson can
     * build them alone.
     */
    public static class SelectListBean implements Serializable {

        @SerializedName("unlimited")
        public UnlimitedBean unlimited;
        /**
         * Reuses UnlimitedBean, so both option blocks parse under the same keys.
         */
        @SerializedName("opposite_sex")
        public UnlimitedBean opposite_sex;

        public UnlimitedBean getUnlimited() {
            return unlimited;
        }

        public UnlimitedBean getOpposite_sex() {
            return opposite_sex;
        }

        public static class UnlimitedBean implements Serializable {

            @SerializedName("select_text")
            public String select_text;
            @SerializedName("desc_one")
            public String desc_one;
            @SerializedName("desc_two")
            public String desc_two;
            @SerializedName("desc_three")
            public String desc_three;
            @SerializedName("nice_free_text")
            public String nice_free_text;
            /**
             * Null when the key is absent, but empty when the answer sends an empty array.
             */
            @SerializedName("btn_list")
            public List<BtnListBean> btn_list;

            public String getSelect_text() {
                return select_text;
            }

            public String getDesc_one() {
                return desc_one;
            }

            public String getDesc_two() {
                return desc_two;
            }

            public String getDesc_three() {
                return desc_three;
            }

            public String getNice_free_text() {
                return nice_free_text;
            }

            public List<BtnListBean> getBtn_list() {
                return btn_list;
            }

            public static class BtnListBean implements Serializable {

                @SerializedName("btn")
                public String btn;
                @SerializedName("text")
                public String text;
                @SerializedName("desc")
                public String desc;
                @SerializedName("price_text")
                public String price_text;
                /**
                 * Kept as a string, as sent, with no parsing to a number.
                 */
                @SerializedName("supei_id")
                public String supei_id;

                public String getBtn() {
                    return btn;
                }

                public String getText() {
                    return text;
                }

                public String getDesc() {
                    return desc;
                }

                public String getPrice_text() {
                    return price_text;
                }

                public String getSupei_id() {
                    return supei_id;
                }
            }
        }
    }
}
