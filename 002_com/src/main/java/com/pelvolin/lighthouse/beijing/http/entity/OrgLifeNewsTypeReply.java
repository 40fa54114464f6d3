/*
 * Models a server reply holding a tree of classification entries. Each ListBean carries its own
 * id, a parent id and a nested list of child ListBeans, so the hierarchy can go to any depth.
 * ListBean can be written to an Android Parcel and rebuilt from one, and its children take the
 * same path recursively. The outer reply itself is not Parcelable.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class OrgLifeNewsTypeReply extends BaseReplyBean85 {

    public List<ListBean> list;

    /**
     * One node of the tree; sort and version are ints, while hasChildren is kept as a String.
     */
    public static class ListBean implements Parcelable {

        public String classificationId;
        public String classificationName;
        public String createTime;
        public String hasChildren;
        public String parentId;
        public String parentIds;
        public String remark;
        public int sort;
        public String updateBy;
        public String updateTime;
        public int version;
        public ArrayList<ListBean> list;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written by position with no tags, so the protected Parcel constructor
            // must read them in exactly this order and with the same types; reordering one side
            // only shifts every later value into the wrong field.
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
            // writeList writes each child through its own writeToParcel, so a deep tree is
            // serialised recursively; a null list is written as a marker rather than as elements.
            dest.writeList(this.list);
        }

        public ListBean() {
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
            // The list is created before reading so readList has a target; ListBean's class loader
            // lets each child be rebuilt through CREATOR, and a null list written earlier comes
            // back empty rather than null.
            this.list = new ArrayList<>();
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
