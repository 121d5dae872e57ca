/*
 * Parcelable pair of int flags, mail and phone, written to and read from a Parcel in that order.
 */
package com.milero.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Bind implements Parcelable {
    /**
     * 邮箱 0=》未绑定 1=》已经绑定
     */
    public int mail;
    /**
     * 手机 0=》未绑定 1=》已经绑定
     */
    public int phone;

    /**
     * Must read in the same order that writeToParcel writes, mail then phone, or the two values
     * swap.
     */
    protected Bind(Parcel in) {
        mail = in.readInt();
        phone = in.readInt();
    }

    public static final Creator<Bind> CREATOR = new Creator<Bind>() {
        @Override
        public Bind createFromParcel(Parcel in) {
            return new Bind(in);
        }

        @Override
        public Bind[] newArray(int size) {
            return new Bind[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel has no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mail);
        dest.writeInt(phone);
    }
}
