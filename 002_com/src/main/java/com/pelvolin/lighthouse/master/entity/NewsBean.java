/*
 * A news item that can pass through an Android Parcel, holding display fields, an optional app
 * link in appInfo and nested items in follow, result and subContentList. Only some fields are
 * parcelled, and writeToParcel and the Parcel constructor must handle them in the same order.
 */
package com.pelvolin.lighthouse.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.master.http.entity.NewsListVideoDataReply;

import java.util.ArrayList;
import java.util.List;

public class NewsBean implements Parcelable {

    public String tj_img_url;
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
    public String url;
    public String appPlay;
    public String appPict;
    public String appPict1;

    public boolean isChecked;

    public String channel_name_parent;
    public String link_channel_id;// 栏目ID

    public String appType;

    public NewsAppInfo appInfo;
    public List<NewsBean> follow;
    public String operation;
    public String city;
    public String origin;           //新闻来源

    public String tagshow;
    public String ghId;

    public List<NewsBean> result;
    public List<NewsBean> subContentList;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields not written here (tj_img_url, url, appType, origin, tagshow, ghId, result,
     * subContentList) come back null from the Parcel constructor.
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
        // Here operation comes before link_channel_id, which is not their declaration order; the
        // reader follows this order, and swapping only one side shifts every later string.
        dest.writeString(this.operation);
        dest.writeString(this.link_channel_id);
        // The boolean travels as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.city);
        // Each follow element is written as a Parcelable with its class name, so nested items
        // parcel themselves recursively.
        dest.writeList(this.follow);
        dest.writeParcelable(this.appInfo, flags);
    }

    public NewsBean() {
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
        this.isChecked = in.readByte() != 0;
        this.city = in.readString();
        // A fresh list is created before reading, so follow is never null after unparcelling, even
        // when a null list was written.
        this.follow = new ArrayList<NewsBean>();
        in.readList(this.follow, NewsListVideoDataReply.class.getClassLoader());
        // A null appInfo survives the round trip, because writeParcelable and readParcelable both
        // carry null through.
        this.appInfo = in.readParcelable(NewsAppInfo.class.getClassLoader());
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
