/*
 * Carries the attributes of an app linked from a news item and makes them Parcelable, as NewsBean
 * relies on when it parcels its appInfo. writeToParcel and the Parcel constructor form a pair:
 * fields are written and read back in the same fixed order. The CREATOR builds each instance
 * through that constructor.
 */
package com.pelvivel.biz2.bean.dthome;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsAppInfo implements Parcelable {
    // 打开的地址
    public String accessPath;
    public int num;
    // 应用图标
    public String icon;
    // 是否需要登录
    public int needLogin;
    // 描述
    public String description;
    // 是否显示工具栏
    public String showNativeToolBar;
    public String url;
    // h5版本
    public String h5Version;
    // zip路径
    public String zipPath;
    public String iosId;
    // 应用类型
    public String appType;
    // 组织码
    public String orgCode;
    // 应用名称
    public String name;
    public String id;
    // 是否支持
    public String support;
    public String ios;
    public String androidId;

    /**
     * Not included in the parcel, so a copy rebuilt from a Parcel has this field null whatever the
     * original held.
     */
    public AppsMgrReply.DataBean.AndroidBean android;

    public NewsAppInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters here: ios is written right after showNativeToolBar rather than in
        // declaration order. The Parcel constructor must read in exactly this sequence, because a
        // Parcel stores no field names and any mismatch shifts every later value into the wrong
        // field.
        dest.writeString(this.accessPath);
        dest.writeInt(this.num);
        dest.writeString(this.icon);
        dest.writeInt(this.needLogin);
        dest.writeString(this.description);
        dest.writeString(this.showNativeToolBar);
        dest.writeString(this.ios);
        dest.writeString(this.url);
        dest.writeString(this.h5Version);
        dest.writeString(this.zipPath);
        dest.writeString(this.iosId);
        dest.writeString(this.appType);
        dest.writeString(this.orgCode);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.support);
        dest.writeString(this.androidId);
    }

    /**
     * Reads back the values written by writeToParcel, one call per field in the same order. The
     * two int fields use readInt to match writeInt.
     */
    protected NewsAppInfo(Parcel in) {
        this.accessPath = in.readString();
        this.num = in.readInt();
        this.icon = in.readString();
        this.needLogin = in.readInt();
        this.description = in.readString();
        this.showNativeToolBar = in.readString();
        this.ios = in.readString();
        this.url = in.readString();
        this.h5Version = in.readString();
        this.zipPath = in.readString();
        this.iosId = in.readString();
        this.appType = in.readString();
        this.orgCode = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.support = in.readString();
        this.androidId = in.readString();
    }

    public static final Parcelable.Creator<NewsAppInfo> CREATOR = new Parcelable.Creator<NewsAppInfo>() {
        @Override
        public NewsAppInfo createFromParcel(Parcel source) {
            return new NewsAppInfo(source);
        }

        @Override
        public NewsAppInfo[] newArray(int size) {
            return new NewsAppInfo[size];
        }
    };
}
