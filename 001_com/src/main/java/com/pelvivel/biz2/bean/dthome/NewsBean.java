/*
 * Models one news entry, holding display fields, an optional linked app and nested entries, and
 * makes it Parcelable. writeToParcel and the Parcel constructor must stay in lockstep, field by
 * field, because a Parcel stores values by position. Nesting is recursive: follow and result hold
 * further NewsBean objects, and appInfo embeds a NewsAppInfo through its own CREATOR. Parcelling
 * one entry therefore parcels its whole tree.
 */
package com.pelvivel.biz2.bean.dthome;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewsBean implements Parcelable {
    // id
    public String id;
    // 图片
    public String img_url;
    // 多媒体类型
    public String media_type;
    // 标题
    public String title;
    // 链接
    public String link_url;
    public String channel_id;

    public String share_url;
    // 时间
    public String date_time;
    // 标签
    public String label;
    // 渠道
    public String channel;
    public String link_channel_id;
    public String channel_name_parent;

    public String appPlay;

    public String appType;

    /**
     * 应用属性
     */
    public NewsAppInfo appInfo;
    /**
     * Written with writeList, which records each element's class, unlike result, which uses the
     * typed form.
     */
    public List<NewsBean> follow;

    public String operation;

    public String appPict;

    public String appPict1;
    public String city;

    public String tagshow;

    public String tj_img_url;
    public String ghId;
    public boolean isChecked;

    /**
     * Parcelled as a typed list through NewsBean.CREATOR. Elements are written without class names
     * and rebuilt directly as NewsBean.
     */
    public List<NewsBean> result;

    public NewsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
        // Stored as one byte, 1 or 0. The constructor treats any nonzero byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.city);
        dest.writeList(this.follow);
        // flags is passed on so the nested NewsAppInfo gets the same write flags as this object.
        dest.writeParcelable(this.appInfo, flags);
        dest.writeString(this.appType);
        dest.writeString(this.tagshow);
        dest.writeString(this.tj_img_url);
        dest.writeString(this.ghId);
        dest.writeTypedList(this.result);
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
        // A fresh list is created first because readList fills an existing list instead of
        // returning one. As a result, follow is never null after unparcelling.
        this.follow = new ArrayList();
        in.readList(this.follow, NewsListVideoDataReply.class.getClassLoader());
        // readParcelable needs NewsAppInfo's class loader to find the class recorded in the
        // parcel.
        this.appInfo = in.readParcelable(NewsAppInfo.class.getClassLoader());
        this.appType = in.readString();
        this.tagshow = in.readString();
        this.tj_img_url = in.readString();
        this.ghId = in.readString();
        // Recurses through CREATOR for every nested entry, so a deep result tree costs one
        // constructor call per node.
        this.result = in.createTypedArrayList(NewsBean.CREATOR);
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
