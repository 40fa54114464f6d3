/*
 * News item model that can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor walk the same field sequence, which differs from declaration order, and
 * CREATOR rebuilds instances through that constructor. tj_img_url and tagshow are not written, so
 * a copy read back from a parcel has them null. The follow list nests further NewsBean items and
 * is parceled along with them.
 */
package com.pelvolin.lighthouse.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.master.http.entity.NewsListVideoDataReply;

import java.util.ArrayList;
import java.util.List;

public class NewsBean implements Parcelable {

    public String id;
    public String img_url;
    public String media_type;
    public String title;
    public String tj_img_url;
    public String channel;
    public String channel_id;
    public String date_time;
    public String label;
    public String share_url;
    public String link_url;
    public String operation;
    public String channel_name_parent;//频道名称
    public String appPlay;
    public String appPict;
    public String appPict1;

    public String city;//接口返回的城市

    public String tagshow;//标签

    public String link_channel_id;

    public List<NewsBean> follow;

    public boolean isChecked;//是否是多选中

    public NewsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly; adding, removing or reordering one
     * write shifts every later read. isChecked is stored as a byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.img_url);
        dest.writeString(this.media_type);
        dest.writeString(this.title);
        dest.writeString(this.link_url);
        dest.writeString(this.share_url);
        dest.writeString(this.date_time);
        dest.writeString(this.label);
        dest.writeString(this.channel);
        dest.writeString(this.channel_id);
        dest.writeString(this.appPlay);
        dest.writeString(this.appPict);
        dest.writeString(this.appPict1);
        dest.writeString(this.channel_name_parent);
        dest.writeString(this.operation);
        dest.writeString(this.link_channel_id);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.city);
        dest.writeList(this.follow);
    }

    protected NewsBean(Parcel in) {
        this.id = in.readString();
        this.img_url = in.readString();
        this.media_type = in.readString();
        this.title = in.readString();
        this.link_url = in.readString();
        this.share_url = in.readString();
        this.date_time = in.readString();
        this.label = in.readString();
        this.channel = in.readString();
        this.channel_id = in.readString();
        this.appPlay = in.readString();
        this.appPict = in.readString();
        this.appPict1 = in.readString();
        this.channel_name_parent = in.readString();
        this.operation = in.readString();
        this.link_channel_id = in.readString();
        // Any nonzero byte reads back as true.
        this.isChecked = in.readByte() != 0;
        this.city = in.readString();
        // A fresh list is created before reading, so a follow that was null when written comes
        // back as an empty list.
        this.follow = new ArrayList<NewsBean>();
        // The given class loader is used to resolve the element classes while the list is read.
        in.readList(this.follow, NewsListVideoDataReply.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewsBean> CREATOR = new Parcelable.Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
}
