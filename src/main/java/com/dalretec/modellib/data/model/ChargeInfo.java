package com.dalretec.modellib.data.model;

import java.util.List;

/**
 * What the coin shop shows, gathered from the account, shop, ad and banner answers.
 */
public class ChargeInfo {
    public MyAccount account;
    public BannerInfo banner;
    public List<Product> products;
    public AdEntity ad;
}
