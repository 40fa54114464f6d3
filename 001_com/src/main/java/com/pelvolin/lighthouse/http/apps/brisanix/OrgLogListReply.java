/*
 * Holds a paged list of organization log entries, a total count plus the entries, and lets it
 * travel between Android components as a Parcel. Each class writes its fields in writeToParcel and
 * reads them back in its Parcel constructor in the same order, with nested ListBean items handled
 * through their CREATOR. Fields of the base reply class are not written, so an unparcelled copy
 * carries only count and data.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.ArrayList;
import java.util.List;

public class OrgLogListReply extends WebHttpBaseReplyBean implements Parcelable {

    /**
     * These codes are Strings, and so is ListBean.type, so compare them with equals rather than
     * ==.
     */
    public static final String TYPE_NOTICE = "0";
    public static final String TYPE_FEEDBACK = "1";
    public static final String TYPE_LINK = "2";
    public static final String TYPE_MEETING = "3";
    public static final String TYPE_LOG = "4";

    public int count;
    public List<ListBean> data;

    public OrgLogListReply() {
    }

    protected OrgLogListReply(Parcel in) {
        count = in.readInt();
        // A fresh list is created before readList fills it, so data is never null after
        // unparcelling, even when there are zero entries.
        data = new ArrayList<>();
        in.readList(data, ListBean.class.getClassLoader());
    }

    public static final Creator<OrgLogListReply> CREATOR = new Creator<OrgLogListReply>() {
        @Override
        public OrgLogListReply createFromParcel(Parcel in) {
            return new OrgLogListReply(in);
        }

        @Override
        public OrgLogListReply[] newArray(int size) {
            return new OrgLogListReply[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the Parcel constructor: count first, then the list.
        dest.writeInt(count);
        dest.writeList(data);
    }

    public static class ListBean implements Parcelable {
        public String belongTypeId;
        public String branchId;
        public List<String> addrList;
        public String content;
        public String createBy;
        public String desc;
        public long time;
        public String title;
        public String type;

        public ListBean() {
        }

        /**
         * Fields are read in the same order writeToParcel writes them, with addrList last even
         * though it is declared third; reordering only one side corrupts every later field.
         */
        protected ListBean(Parcel in) {
            belongTypeId = in.readString();
            branchId = in.readString();
            content = in.readString();
            createBy = in.readString();
            desc = in.readString();
            time = in.readLong();
            title = in.readString();
            type = in.readString();
            addrList = in.createStringArrayList();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(belongTypeId);
            dest.writeString(branchId);
            dest.writeString(content);
            dest.writeString(createBy);
            dest.writeString(desc);
            dest.writeLong(time);
            dest.writeString(title);
            dest.writeString(type);
            dest.writeStringList(addrList);
        }
    }
}
