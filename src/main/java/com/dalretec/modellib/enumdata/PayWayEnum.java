/*
 * Lists the supported payment methods, pairing each numeric code and string key with a name string
 * resource and an icon resource for display. fromValue scans all constants to map a stored or
 * server-sent key back to its constant.
 */
package com.dalretec.modellib.enumdata;

import android.text.TextUtils;

import com.dalretec.modellib.R;

/**
 * 枚举 支付方式
 */
public enum PayWayEnum {

    WxPay(0, "wxpay", R.string.pay_by_weixin, R.mipmap.ic_weixin),
    AliPay(1, "alipay", R.string.pay_by_zfb, R.mipmap.ic_zfb),
    HwPay(2, "huaweipay", R.string.pay_by_hw, R.mipmap.ic_hw_pay);

    public int nameResId;
    public int code;
    public int iconResId;
    public String value;

    PayWayEnum(int code, String value, int nameResId, int iconResId) {
        this.nameResId = nameResId;
        this.code = code;
        this.iconResId = iconResId;
        this.value = value;
    }

    /**
     * Returns null for a null or empty key and for a key matching no constant; the match is exact
     * and case-sensitive, so "WxPay" does not match "wxpay".
     */
    public static PayWayEnum fromValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        for (PayWayEnum p : PayWayEnum.values()) {
            if (value.equals(p.getValue())) {
                return p;
            }
        }
        return null;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public String getValue() {
        return value;
    }
}
