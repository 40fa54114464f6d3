/*
 * Holds one item of a news or list feed: ids, image and link urls, channel data, display flags, an
 * optional NewsAppInfo and nested lists of further NewsBean items. It is Parcelable, and the
 * parcel constructor must read fields in exactly the order writeToParcel writes them. The parcel
 * does not carry url, appType, ghId, origin, tagshow, tj_img_url, result or subContentList, so
 * these arrive null.
 */
package com.pelvolin.lighthouse10.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.master.http.entity.NewsListVideoDataReply;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 新闻列表 和 清单列表的数据
 */
public class NewsBean implements Parcelable {

    public String id;
    public String img_url;
    public String media_type;               //0 视频
    public String title;
    public String link_url;
    public String share_url;
    public String date_time;

    public String label;            //标签 老党员


    public String channel;          //频道名称
    public String channel_id;         //频道id

    public String appPlay;
    public String appPict;          //是否使用大图   1 是   2 否
    public String appPict1;
    public String channel_name_parent;          //父频道名称
    public String operation;
    public String link_channel_id;
    public String url;                      // 本地视频地址

    public boolean isChecked;

    public NewsAppInfo appInfo; //清单
    public String appType; //关注应用 分类

    //关注列表字段。。。
    public String ghId; //公众号id
    public String city;
    public String origin;
    public String tagshow;
    public String tj_img_url;

    public List<NewsBean> follow;
    public List<NewsBean> result;
    public List<NewsBean> subContentList;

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
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.city);
        // A null follow list is written as length -1. The reader then leaves its freshly made
        // empty list untouched, so after a round trip null becomes an empty list.
        dest.writeList(this.follow);
        // Written last, with the same flags; a null appInfo comes back as null from
        // readParcelable.
        dest.writeParcelable(this.appInfo, flags);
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
        this.follow = new ArrayList<NewsBean>();
        // The class loader of NewsListVideoDataReply is used to find the CREATOR for each element
        // written into the list.
        in.readList(this.follow, NewsListVideoDataReply.class.getClassLoader());
        // NewsAppInfo's class loader resolves its CREATOR; this read must stay last to match the
        // write order.
        this.appInfo = in.readParcelable(NewsAppInfo.class.getClassLoader());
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
