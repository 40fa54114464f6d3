/*
 * Carries one news item, with nested lists of related items and an optional NewsAppInfo, and moves
 * it between Android components through a Parcel. writeToParcel and the Parcel constructor handle
 * the same fields in the same order. CREATOR is what the platform and the nested result list use
 * to rebuild instances. Because result holds NewsBean objects, parcelling walks the nested items
 * recursively.
 */
package com.pelvivel.biz2.bean.dthome;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Only some fields go through the Parcel. url and accessPath are not written, so they come back
 * null after unparcelling.
 */
public class NewsBean implements Parcelable {

    public String id;//	String	ID
    public String img_url;//	String	图片地址
    public String media_type;//	String	媒体类型
    public String title;//	String	标题
    public String link_url;//	String	链接地址
    public String share_url;//	String	分享地址
    public String date_time;//	String	更新时间
    public String label;//	String	标签
    public String channel;//	String	所属栏目
    public String channel_id;//	String	栏目ID
    public String appPlay;//	String	是否支持视频播放
    public String appPict;//	String	图片地址
    public String appPict1;//	String	备用图片地址
    public String channel_name_parent;//	String	顶级栏目名称
    public String operation;//	String	栏目的操作权限
    public String link_channel_id;//	String	是否是收费内容

    /**
     * Carried through the Parcel as a single byte, 1 for true and 0 for false.
     */
    public boolean isChecked;

    public String url;
    public String tj_img_url;
    public String tagshow;

    public NewsAppInfo appInfo;

    /**
     * Both result and follow hold NewsBean items, but they go through different Parcel calls:
     * typed list for result, generic list for follow.
     */
    public List<NewsBean> result;

    public String ghId;//微信ghid
    public String appType;//微信appType

    public String accessPath;
    public String city;

    public List<NewsBean> follow;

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
        // A boolean is stored as a byte: true writes 1, and on reading any non-zero byte becomes
        // true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.city);
        // writeList records each element together with its type, so every element must be
        // something the Parcel can write, such as a Parcelable.
        dest.writeList(this.follow);
        // writeParcelable also records appInfo's class so that readParcelable can recreate it;
        // flags are passed through unchanged.
        dest.writeParcelable(this.appInfo, flags);
        dest.writeString(this.appType);
        dest.writeString(this.tagshow);
        dest.writeString(this.tj_img_url);
        dest.writeString(this.ghId);
        // writeTypedList stores only the element data, without class names, so the reader has to
        // supply NewsBean.CREATOR.
        dest.writeTypedList(this.result);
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
        // Starts from an empty list, so follow is never null after reading, even when no items are
        // added.
        this.follow = new ArrayList<>();
        // readList uses this loader to resolve the class names that writeList recorded.
        in.readList(this.follow, NewsListVideoDataReply.class.getClassLoader());

        this.appInfo = in.readParcelable(NewsAppInfo.class.getClassLoader());
        this.appType = in.readString();
        this.tagshow = in.readString();
        this.tj_img_url = in.readString();
        this.ghId = in.readString();
        // Rebuilds each nested item through CREATOR, which calls this constructor again for every
        // one.
        this.result = in.createTypedArrayList(NewsBean.CREATOR);
    }

    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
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
