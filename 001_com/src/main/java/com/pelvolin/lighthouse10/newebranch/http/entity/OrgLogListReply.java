/*
 * Holds a list of log entries that can travel through an Android Parcel, since both the reply and
 * each ListBean entry implement Parcelable. The reply writes count and then data, and each entry
 * writes its own fields. The matching protected constructors read the same values back in the same
 * order. The TYPE_ constants are Strings, so compare them with equals, not ==.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class OrgLogListReply extends BaseReplyBean85 implements Parcelable {

    public int count;
    public List<ListBean> data;


    public static class ListBean implements Parcelable {

        public String belongTypeId;
        public String branchId;
        public String content;
        public String createBy;
        public String desc;
        public long time;
        public String title;
        public String type;
        public List<String> addrList;

        public ListBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order matters: the Parcel constructor reads belongTypeId first and addrList last,
            // exactly as they are written here.
            dest.writeString(this.belongTypeId);
            dest.writeString(this.branchId);
            dest.writeString(this.content);
            dest.writeString(this.createBy);
            dest.writeString(this.desc);
            dest.writeLong(this.time);
            dest.writeString(this.title);
            dest.writeString(this.type);
            // writeStringList pairs with createStringArrayList in the constructor, which builds a
            // new ArrayList for addrList.
            dest.writeStringList(this.addrList);
        }

        protected ListBean(Parcel in) {
            this.belongTypeId = in.readString();
            this.branchId = in.readString();
            this.content = in.readString();
            this.createBy = in.readString();
            this.desc = in.readString();
            this.time = in.readLong();
            this.title = in.readString();
            this.type = in.readString();
            this.addrList = in.createStringArrayList();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }


    public static final String TYPE_NOTICE = "0";//通知
    public static final String TYPE_FEEDBACK = "1"; //反馈
    public static final String TYPE_LINK = "2";//链接

    public static final String TYPE_MEETING = "3";//会议详情
    public static final String TYPE_LOG = "4";//会议记录


    public OrgLogListReply() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only count and data are written, so a reply rebuilt from a Parcel carries just these two
        // values and no other state.
        dest.writeInt(this.count);
        // writeList writes each entry as a Parcelable, which calls ListBean.writeToParcel once per
        // entry.
        dest.writeList(this.data);
    }

    protected OrgLogListReply(Parcel in) {
        this.count = in.readInt();
        // data is created fresh and then filled by readList, which uses ListBean's class loader to
        // find the entries' CREATOR.
        this.data = new ArrayList<>();
        in.readList(this.data, ListBean.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild the reply; newArray only allocates a typed array
     * of nulls.
     */
    public static final Creator<OrgLogListReply> CREATOR = new Creator<OrgLogListReply>() {
        @Override
        public OrgLogListReply createFromParcel(Parcel source) {
            return new OrgLogListReply(source);
        }

        @Override
        public OrgLogListReply[] newArray(int size) {
            return new OrgLogListReply[size];
        }
    };
}
