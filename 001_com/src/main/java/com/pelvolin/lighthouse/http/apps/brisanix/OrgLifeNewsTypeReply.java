/*
 * Holds a tree of classification entries: the reply keeps a top-level list, and each ListBean
 * keeps its own child list. Only ListBean is Parcelable, and its writeToParcel recurses through
 * writeList, so a whole subtree is written and rebuilt together.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Not Parcelable itself, so only its list or individual ListBean objects can be placed in a
 * Parcel.
 */
public class OrgLifeNewsTypeReply extends WebHttpBaseReplyBean {

    public List<ListBean> list;

    public static class ListBean implements Parcelable {
        public String classificationId;
        public String classificationName;
        public String createTime;
        /**
         * hasChildren is a separate string and is not kept in step with the child list by this
         * class.
         */
        public String hasChildren;
        public String parentId;
        public String parentIds;
        public String remark;
        public int sort;
        public String updateBy;
        public String updateTime;
        public int version;
        // Child classifications
        public ArrayList<ListBean> list;

        public ListBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.classificationId);
            dest.writeString(this.classificationName);
            dest.writeString(this.createTime);
            dest.writeString(this.hasChildren);
            dest.writeString(this.parentId);
            dest.writeString(this.parentIds);
            dest.writeString(this.remark);
            dest.writeInt(this.sort);
            dest.writeString(this.updateBy);
            dest.writeString(this.updateTime);
            dest.writeInt(this.version);
            // writeList writes the child count, or -1 when list is null, then each class-tagged
            // child through its own writeToParcel; for a root with two leaf children, the stream
            // holds the root's eleven fields, a count of 2, then each child's eleven fields
            // followed by its own -1 or 0.
            dest.writeList(list);
        }

        protected ListBean(Parcel in) {
            this.classificationId = in.readString();
            this.classificationName = in.readString();
            this.createTime = in.readString();
            this.hasChildren = in.readString();
            this.parentId = in.readString();
            this.parentIds = in.readString();
            this.remark = in.readString();
            this.sort = in.readInt();
            this.updateBy = in.readString();
            this.updateTime = in.readString();
            this.version = in.readInt();
            // Starts from an empty list because readList appends; a leaf written with a null list
            // comes back with an empty list, so a round trip can turn null into empty.
            this.list = new ArrayList<ListBean>();
            // The class loader must resolve ListBean so each child is rebuilt through CREATOR,
            // which calls this constructor again one level down.
            in.readList(this.list, ListBean.class.getClassLoader());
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
}
