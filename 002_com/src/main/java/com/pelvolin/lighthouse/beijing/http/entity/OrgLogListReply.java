/*
 * Models a paged list reply of mixed entries, each ListBean tagged by a String type, together with
 * a total count. Both the reply and its entries are Parcelable: the reply writes count and then
 * the entry list, and each entry writes its own fields through writeToParcel. The five TYPE_
 * constants are String codes, so comparing them with type needs equals rather than ==.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class OrgLogListReply extends BaseReplyBean85 implements Parcelable {

    public static final String TYPE_NOTICE = "0";
    public static final String TYPE_FEEDBACK = "1";
    public static final String TYPE_LINK = "2";
    public static final String TYPE_MEETING = "3";
    public static final String TYPE_LOG = "4";

    /**
     * count is held apart from data and nothing here ties it to data.size().
     */
    public int count;

    public List<ListBean> data;

    public static class ListBean implements Parcelable {


        public String type;

        public String createBy;

        public String belongTypeId;

        public String title;

        public long time;

        public String branchId;

        public String content;

        public String desc;

        public List<String> addrList;

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in a fixed order that differs from the declaration order; the Parcel
            // constructor below reads the same sequence, so any field added or moved must change
            // both methods together.
            dest.writeString(this.belongTypeId);
            dest.writeString(this.branchId);
            dest.writeString(this.content);
            dest.writeString(this.createBy);
            dest.writeString(this.desc);
            dest.writeLong(this.time);
            dest.writeString(this.title);
            dest.writeString(this.type);
            // writeStringList keeps a null list distinct from an empty one, and
            // createStringArrayList below returns null for a null list.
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

    public OrgLogListReply() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only count and data are written; fields inherited from BaseReplyBean85 are not part of
        // the parcel and are not restored by the Parcel constructor.
        dest.writeInt(this.count);
        dest.writeList(this.data);
    }

    protected OrgLogListReply(Parcel in) {
        this.count = in.readInt();
        this.data = new ArrayList<ListBean>();
        // readList fills the fresh ArrayList, using ListBean's class loader to find the CREATOR
        // for each entry; a null data list comes back as an empty one.
        in.readList(this.data, ListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrgLogListReply> CREATOR = new Parcelable.Creator<OrgLogListReply>() {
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
