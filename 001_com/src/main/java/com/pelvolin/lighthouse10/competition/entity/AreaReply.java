/*
 * Holds an area tree taken from a reply: a list of top-level areas, each holding second-level
 * entries that in turn hold third-level entries, and every node carries code, level, name and
 * parentCode. The two lower levels implement Parcelable so they can be written into an Android
 * Parcel and rebuilt from it, each reading its fields back in exactly the order it wrote them. The
 * top level is a plain class and cannot be parcelled itself.
 */
package com.pelvolin.lighthouse10.competition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.ArrayList;
import java.util.List;

public class AreaReply extends BaseReplyBeanMaster {

    public List<AreaBean> data;

    public static class AreaBean {

        public String code;
        public int level;
        public String name;
        public String parentCode;
        public List<ChildrenBeanX> children;

        /**
         * Second level of the tree; besides the reply fields it carries sortLetters, which only
         * its getter, setter and the parcel code touch.
         */
        public static class ChildrenBeanX implements Parcelable {

            public String code;
            public int level;
            public String name;
            public String parentCode;
            public List<ChildrenBean> children;
            private String sortLetters;

            @Override
            public int describeContents() {
                // Zero, since no file descriptors are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order here (code, level, name, parentCode, children, sortLetters) must
                // match the reads in the Parcel constructor below; moving one write without its
                // read shifts every later value.
                dest.writeString(this.code);
                dest.writeInt(this.level);
                dest.writeString(this.name);
                dest.writeString(this.parentCode);
                // Each ChildrenBean in the list is written through its own Parcelable code.
                dest.writeList(this.children);
                dest.writeString(this.sortLetters);
            }

            public ChildrenBeanX() {
            }

            protected ChildrenBeanX(Parcel in) {
                this.code = in.readString();
                this.level = in.readInt();
                this.name = in.readString();
                this.parentCode = in.readString();
                // A fresh list is assigned before reading, so children is non-null after
                // unparcelling even if it was null when written.
                this.children = new ArrayList<ChildrenBean>();
                // The ChildrenBean class loader lets the reader rebuild those entries.
                in.readList(this.children, ChildrenBean.class.getClassLoader());
                this.sortLetters = in.readString();
            }

            /**
             * Used by the Parcel framework to rebuild instances; newArray only allocates.
             */
            public static final Parcelable.Creator<ChildrenBeanX> CREATOR = new Parcelable.Creator<ChildrenBeanX>() {
                @Override
                public ChildrenBeanX createFromParcel(Parcel source) {
                    return new ChildrenBeanX(source);
                }

                @Override
                public ChildrenBeanX[] newArray(int size) {
                    return new ChildrenBeanX[size];
                }
            };

            /**
             * Leaf level: the same four fields and no children list.
             */
            public static class ChildrenBean implements Parcelable {

                public String code;
                public int level;
                public String name;
                public String parentCode;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Same order as the reads in the constructor below.
                    dest.writeString(this.code);
                    dest.writeInt(this.level);
                    dest.writeString(this.name);
                    dest.writeString(this.parentCode);
                }

                public ChildrenBean() {
                }

                protected ChildrenBean(Parcel in) {
                    this.code = in.readString();
                    this.level = in.readInt();
                    this.name = in.readString();
                    this.parentCode = in.readString();
                }

                public static final Parcelable.Creator<ChildrenBean> CREATOR = new Parcelable.Creator<ChildrenBean>() {
                    @Override
                    public ChildrenBean createFromParcel(Parcel source) {
                        return new ChildrenBean(source);
                    }

                    @Override
                    public ChildrenBean[] newArray(int size) {
                        return new ChildrenBean[size];
                    }
                };
            }

            public String getSortLetters() {
                return sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }
        }
    }
}
