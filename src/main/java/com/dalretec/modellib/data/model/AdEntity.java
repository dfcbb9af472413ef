/*
 * Mutable holder for an ad's image, display flag and link, with plain getters and setters.
 * ChargeAdEntity and ChargePopInfo embed it.
 */
package com.dalretec.modellib.data.model;

public class AdEntity {

    public String image;
    public String is_show;
    public String url;

    public String getImage() {
        return image;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
