/*
 * Holds a subject type with an id, a title and a list of child types; only the child class is
 * Parcelable, so children can go through a Parcel but the outer type cannot.
 */
package com.pelvolin.lighthouse.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SpecialSubjectTypeBean {

    public String id;
    public String title;
    public ArrayList<ChildrenListBean> children_list;

    /**
     * Each child is written and read as id then title; both sides must keep that order or the two
     * strings come back swapped.
     */
    public static class ChildrenListBean implements Parcelable {
        public String id;
        public String title;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
        }

        /**
         * The public no-argument constructor lets ordinary code build children, while CREATOR uses
         * the Parcel constructor.
         */
        public ChildrenListBean() {
        }

        protected ChildrenListBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
        }

        public static final Parcelable.Creator<ChildrenListBean> CREATOR = new Parcelable.Creator<ChildrenListBean>() {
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
