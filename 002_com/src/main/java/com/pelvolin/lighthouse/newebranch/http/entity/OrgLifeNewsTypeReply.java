/*
 * Holds a list of classification entries. The outer reply is not Parcelable itself, but each
 * ListBean is. Each ListBean also holds its own list of ListBean children, so parcelling one entry
 * parcels its whole subtree, depth first. The fields go out and come back in one fixed order that
 * ends with the child list.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class OrgLifeNewsTypeReply extends BaseReplyBean85 {

    public List<ListBean> list;

    /**
     * A recursive node: the Parcel constructor rebuilds each child through this same class's
     * CREATOR.
     */
    public static class ListBean implements Parcelable {
        /**
         * classificationId : cef9128365564af2b87028480cbc102a
         * classificationName : 视频
         * createTime : 2018-02-07 20:54:13
         * hasChildren : false
         * parentId : a61e0c37f21a44f98400ec330d9b2efa
         * parentIds : a61e0c37f21a44f98400ec330d9b2efa,
         * remark : 视频
         * sort : 0
         * updateBy : 1
         * updateTime : 2018-02-07 20:54:13
         * version : 0
         */

        public String classificationId;
        public String classificationName;
        public String createTime;
        /**
         * Kept as a string rather than a boolean, and nothing here checks it against whether list
         * is empty.
         */
        public String hasChildren;
        public String parentId;
        public String parentIds;
        public String remark;
        public int sort;
        public String updateBy;
        public String updateTime;
        public int version;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The child list is written last with writeList, which calls each child's writeToParcel in
         * turn. The entries must therefore form a tree without cycles, or writing would never
         * finish.
         */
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
            // A new ArrayList is made for readList to add into, so list is never null after this
            // constructor, even for a leaf.
            this.list = new ArrayList<ListBean>();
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

        /**
         * Declared after CREATOR but parcelled last, after version.
         */
        public ArrayList<ListBean> list;
    }
}
