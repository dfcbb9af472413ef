/*
 * A received gift (name, image and count) that Gson reads and that moves between components as a
 * Parcelable.
 */
package com.dalretec.modellib.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable because FriendGiftActivity reads the list with getParcelableArrayListExtra.
 */
public class MyGift implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("num")
    public int num;

    public MyGift() {
    }

    /**
     * Reads name, image and num in exactly the order writeToParcel writes them; changing one order
     * without the other mixes up the fields.
     */
    protected MyGift(Parcel in) {
        name = in.readString();
        image = in.readString();
        num = in.readInt();
    }

    /**
     * Rebuilds instances through the Parcel constructor and sizes arrays when a typed list is read
     * back.
     */
    public static final Creator<MyGift> CREATOR = new Creator<MyGift>() {
        @Override
        public MyGift createFromParcel(Parcel in) {
            return new MyGift(in);
        }

        @Override
        public MyGift[] newArray(int size) {
            return new MyGift[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeInt(num);
    }
}
