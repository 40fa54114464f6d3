/*
 * Reply holding a tree of classification entries, where each ListBean can hold child ListBeans in
 * its own list field. ListBean is Parcelable, so an entry can be put into an Intent or Bundle
 * together with its whole subtree. writeToParcel and the Parcel constructor must visit the fields
 * in the same order. Because of the nested list, both of them recurse.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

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
        public String createTime;
        /**
         * hasChildren is a String and is never checked against list, so the two can disagree.
         */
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
            // Returns 0 because none of the written values is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the wire format: eleven scalars, then the child list. A Parcel
            // stores no field names, so the Parcel constructor must read in exactly this order.
            dest.writeString(this.classificationId);
            dest.writeString(this.classificationName);
            dest.writeString(this.createTime);
            dest.writeString(this.hasChildren);
            dest.writeString(parentId);
            dest.writeString(parentIds);
            dest.writeString(remark);
            // sort is the first int among the strings. Moving any write without moving the
            // matching read shifts every later value.
            dest.writeInt(sort);
            dest.writeString(updateBy);
            dest.writeString(updateTime);
            dest.writeInt(version);
            // writeList writes a size and then each child through writeValue. For a Parcelable,
            // that records its class name and calls this method again. Example: a root with two
            // leaf children writes the root scalars, size 2, then each child's scalars followed by
            // its own list.
            dest.writeList(list);
        }

        /**
         * Android looks up this static CREATOR by reflection when readList meets a ListBean class
         * name.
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

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-arg
         * constructor.
         */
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
            // The list must exist before readList, because readList appends into the list it is
            // given. A null list written by writeList comes back as an empty list, not null.
            this.list = new ArrayList<>();
            // This loader lets readList resolve the class name stored for each child.
            in.readList(this.list, ListBean.class.getClassLoader());
        }
    }
}
