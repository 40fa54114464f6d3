/*
 * Holds a tree of classification types. list contains ListBean nodes, and each node can hold its
 * own child list of ListBean to any depth. ListBean implements Parcelable, so a node and its whole
 * subtree can be passed through an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class OrgLifeNewsTypeReply extends BaseReplyBean85 {


    public List<ListBean> list;

    public static class ListBean implements Parcelable {

        public String classificationId;
        public String classificationName;
        public String remark;
        public String createTime;
        public String updateBy;
        public String updateTime;
        public int version;
        public String parentIds;
        public String parentId;
        public int sort;
        public String hasChildren;
        /**
         * Child nodes. writeList sends each child through its own writeToParcel, so a whole
         * subtree is flattened recursively.
         */
        public ArrayList<ListBean> list;

        public ListBean() {
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in this exact order, not in declaration order. The Parcel
            // constructor reads them back in the same order, so a new field must be added at the
            // same position in both.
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
            dest.writeList(this.list);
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
            // A new list is created before readList appends into it. readList uses ListBean's
            // class loader to find the CREATOR for nested nodes.
            this.list = new ArrayList<>();
            in.readList(this.list, ListBean.class.getClassLoader());
        }

        /**
         * Android looks up this static CREATOR to rebuild nodes, including the children read by
         * readList.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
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
