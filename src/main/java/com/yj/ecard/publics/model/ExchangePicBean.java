/*
 * Exchange item picture that moves between screens as a Parcelable. writeToParcel writes picUrl as
 * the only value, and the protected constructor, which CREATOR calls, reads it back in the same
 * order; any new field has to be written and read in matching order.
 */
package com.yj.ecard.publics.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 兑换商品图片 (Parcelable: passed as "picList" to ViewPagerActivity).
 */
public class ExchangePicBean implements Parcelable {

    public String picUrl;

    public ExchangePicBean() {
    }

    protected ExchangePicBean(Parcel in) {
        picUrl = in.readString();
    }

    public String getPicUrl() {
        return picUrl;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
    }

    public static final Creator<ExchangePicBean> CREATOR = new Creator<ExchangePicBean>() {
        @Override
        public ExchangePicBean createFromParcel(Parcel in) {
            return new ExchangePicBean(in);
        }

        @Override
        public ExchangePicBean[] newArray(int size) {
            return new ExchangePicBean[size];
        }
    };
}
