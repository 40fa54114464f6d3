/*
 * Holds a column with an id, a title and its child columns. Only the ChildrenListBean entries are
 * Parcelable, so a single child can be passed on while the outer bean cannot be parcelled as it
 * is.
 */
package com.pelvolin.lighthouse10.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SpecialSubjectTypeBean {
    //"children_list":[{"id":"24","title":"要闻"},{"id":"156","title":"党旗飘飘"}],"id":"content_top","title":"顶部栏目"

    public String id;
    public String title;

    public ArrayList<ChildrenListBean> children_list;

    public static class ChildrenListBean implements Parcelable {
        public String id;
        public String title;

        public ChildrenListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // id is written before title, and the parcel constructor reads them in that same
            // order; reordering only one side swaps the two values.
            dest.writeString(this.id);
            dest.writeString(this.title);
        }

        protected ChildrenListBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
        }

        public static final Parcelable.Creator<ChildrenListBean> CREATOR = new Parcelable
                .Creator<ChildrenListBean>() {
            @Override
            public ChildrenListBean createFromParcel(Parcel source) {
                return new ChildrenListBean(source);
            }

            @Override
            public ChildrenListBean[] newArray(int size) {
                return new ChildrenListBean[size];
            }
        };
    }
}
