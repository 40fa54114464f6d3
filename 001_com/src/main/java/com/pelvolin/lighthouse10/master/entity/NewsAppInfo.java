/*
 * Describes an app opened from a news list entry: identity, type, icon, launch url, H5 version and
 * package path, and login needs. It is Parcelable, so it can travel inside a NewsBean or an
 * Intent. writeToParcel and the parcel constructor must list the fields in the same order,
 * starting with accessPath.
 */
package com.pelvolin.lighthouse10.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.master.http.entity.AppsMgrReply;

/**
 * @Description: 新闻清单跳转应用的信息
 */
public class NewsAppInfo implements Parcelable {

    public String id;
    public String name;
    public String description;
    public String orgCode;
    public String appType; //原生 native，H5 h5
    public String icon;
    public String ios;
    /**
     * Not written to the parcel, so it arrives null on the receiving side.
     */
    public AppsMgrReply.DataBean.AndroidBean android;

    public int num;            //跳转应用浏览记录
    public String androidId;  //跳转安卓应用id
    public String support;    //支持的安卓版本
    public String url; //原生应用腾讯视频 ：videoplayer://player?url=${docUrl}

    public int needLogin; // 是否需要登录，针对H5 应用是否需要传递 token
    public String showNativeToolBar;  //是否使用原生 标题  1 true， 2 false
    public String h5Version;  //h5 版本
    public String zipPath; // h5 包下载地址
    public String iosId;  //跳转ios应用 唯一id
    public String accessPath; //访问方式  本地应用：0   远程访问： 1


    public NewsAppInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the parcel layout. Each read in the parcel constructor must match the
     * write at the same position, and a field added to only one method shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
     * Reads fields back in write order; num and needLogin are ints and the rest are strings, so
     * one mismatched type would misread every field after it.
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

    public static final Creator<NewsAppInfo> CREATOR = new Creator<NewsAppInfo>() {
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
