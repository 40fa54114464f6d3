/*
 * Describes one periodical issue or book: its type, ids, issue number, page count and current
 * page, cover and link, view count, category and collection state. getCommonFiled turns the type,
 * ids, issue name and page positions into a JSON string. The Parcelable methods copy every field
 * except the local-only isTitle and isChecked flags, which arrive false.
 */
package com.pelvolin.lighthouse10.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

/**
 * @Description: 手机阅读书籍信息
 */
public class ReaderResourceInfo implements Parcelable {

    public long id; //自己从 1 开始  代表位置
    public int resourceType; // 1 代表期刊 2 图书
    public int issueId; //期刊 id,同一期的 id 相同
    public int issueNo; //期数 ID，根据 ID 做升序排列
    public int count;  //总页数
    public int start;  //当前页
    public String resourceId;
    public String resourceCode;
    public String resourceName;
    public String issueName; //201801
    public String originalCover; // 期刊图书封面 url
    public String linkUrl;
    public String viewCount; //浏览次数
    public String bookTypeName;  //期刊杂志 和 图书的分类
    public int isCollection; //0代表已收藏,1代表未收藏

    //以下字段用于本地存储的信息
    public boolean isTitle; //是否是标题 在列表里用
    public boolean isChecked; //状态判断


    public ReaderResourceInfo() {

    }

    /**
     * 拼接阅读记录的公共字段，返回 JSON 字符串
     */
    public String getCommonFiled() {
        // addProperty stores a null resourceId or issueName as a JSON null value instead of
        // dropping the key.
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("resourceType", resourceType);
        jsonParams.addProperty("resourceId", resourceId); //书籍 id
        jsonParams.addProperty("issueId", issueId); //期刊 id
        // The key is lowercase issuename although the field is issueName; receivers see only the
        // lowercase key.
        jsonParams.addProperty("issuename", issueName); // 期刊期名
        jsonParams.addProperty("start", start); //当前页
        // count goes out under the key end, so start 3 with count 120 yields "start":3 and
        // "end":120.
        jsonParams.addProperty("end", count);  //总页数
        return jsonParams.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the reads in the parcel constructor one for one. id is a
     * long and needs readLong, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.resourceType);
        dest.writeString(this.resourceId);
        dest.writeString(this.resourceCode);
        dest.writeString(this.resourceName);
        dest.writeInt(this.issueId);
        dest.writeInt(this.issueNo);
        dest.writeInt(this.count);
        dest.writeInt(this.start);
        dest.writeString(this.issueName);
        dest.writeString(this.originalCover);
        dest.writeString(this.linkUrl);
        dest.writeString(this.viewCount);
        dest.writeString(this.bookTypeName);
        dest.writeInt(this.isCollection);
    }

    protected ReaderResourceInfo(Parcel in) {
        this.id = in.readLong();
        this.resourceType = in.readInt();
        this.resourceId = in.readString();
        this.resourceCode = in.readString();
        this.resourceName = in.readString();
        this.issueId = in.readInt();
        this.issueNo = in.readInt();
        this.count = in.readInt();
        this.start = in.readInt();
        this.issueName = in.readString();
        this.originalCover = in.readString();
        this.linkUrl = in.readString();
        this.viewCount = in.readString();
        this.bookTypeName = in.readString();
        this.isCollection = in.readInt();
    }

    public static final Creator<ReaderResourceInfo> CREATOR = new Creator<ReaderResourceInfo>() {
        @Override
        public ReaderResourceInfo createFromParcel(Parcel source) {
            return new ReaderResourceInfo(source);
        }

        @Override
        public ReaderResourceInfo[] newArray(int size) {
            return new ReaderResourceInfo[size];
        }
    };
}
