/*
 * A Parcelable record of one download's progress, holding a state code, the total byte count and
 * the byte count downloaded so far. Instances can be passed through Intents or Bundles.
 */
package com.jaltarel.gchat.download;

import android.os.Parcel;
import android.os.Parcelable;

public class DownLoadBean implements Parcelable {
   /**
    * The meaning of each state code is not defined in this class.
    */
   public int state;

    public long totalBytes;
    public long downloadedBytes;

    public DownLoadBean() {
    }

    /**
     * Reads an int and then two longs, in the same order writeToParcel writes them; changing one
     * order without the other corrupts the fields.
     */
    public DownLoadBean(Parcel in) {
        state = in.readInt();
        totalBytes = in.readLong();
        downloadedBytes = in.readLong();
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }


    public int getState() {
        return state;
    }
    public long getTotalBytes() {
        return totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<DownLoadBean> CREATOR = new Creator<DownLoadBean>() {
        @Override
        public DownLoadBean createFromParcel(Parcel in) {
            return new DownLoadBean(in);
        }

        @Override
        public DownLoadBean[] newArray(int size) {
            return new DownLoadBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeLong(totalBytes);
        dest.writeLong(downloadedBytes);
    }
}
