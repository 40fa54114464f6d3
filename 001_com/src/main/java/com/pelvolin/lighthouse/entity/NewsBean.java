/*
 * Parcelable news item carrying its identifiers, media type, image and link URLs, date, label and
 * channel fields, plus a checked flag, so it can be passed inside an Intent or Bundle.
 */
package com.pelvolin.lighthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsBean implements Parcelable {

    public String id;
    public String img_url;
    public String media_type;
    public String title;
    public String link_url;
    public String share_url;
    public String date_time;
    public String label;
    public String channel;
    public String channel_id;

    public String appPlay;
    public String appPict;
    public String appPict1;

    public boolean isChecked;

    /**
     * A no-arg constructor lets callers build an item field by field.
     */
    public NewsBean() {
    }

    protected NewsBean(Parcel in) {
        id = in.readString();
        img_url = in.readString();
        media_type = in.readString();
        title = in.readString();
        link_url = in.readString();
        share_url = in.readString();
        date_time = in.readString();
        label = in.readString();
        channel = in.readString();
        channel_id = in.readString();
        appPlay = in.readString();
        appPict = in.readString();
        appPict1 = in.readString();
        // The flag travels as one byte. writeToParcel stores 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        isChecked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in exactly the order the Parcel constructor reads them, isChecked
        // last. A new field must go at the same position on both sides, or every later field reads
        // the wrong value.
        dest.writeString(id);
        dest.writeString(img_url);
        dest.writeString(media_type);
        dest.writeString(title);
        dest.writeString(link_url);
        dest.writeString(share_url);
        dest.writeString(date_time);
        dest.writeString(label);
        dest.writeString(channel);
        dest.writeString(channel_id);
        dest.writeString(appPlay);
        dest.writeString(appPict);
        dest.writeString(appPict1);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    public static final Parcelable.Creator<NewsBean> CREATOR = new Parcelable.Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel in) {
            return new NewsBean(in);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
}
