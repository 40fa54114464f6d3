/*
 * Maps a category reply that holds a book tree and a magazine tree, and makes both Parcelable so
 * they can be written to a Parcel and rebuilt from it. Each ResourceItem nests its child items in
 * sublevels, and parcelling recurses through that list.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.ArrayList;

public class ReaderCategoryReply extends BaseReplyBeanMaster {
    public Data data;

    public static class Data implements Parcelable {
        public ResourceItem book;
        public ResourceItem magazine;

        public Data() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes book first and magazine second. The Parcel constructor must read them back in
         * this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.book, flags);
            dest.writeParcelable(this.magazine, flags);
        }

        /**
         * Reads fields back in the order writeToParcel wrote them. ResourceItem's class loader
         * lets readParcelable find its CREATOR.
         */
        protected Data(Parcel in) {
            this.book = in.readParcelable(ResourceItem.class.getClassLoader());
            this.magazine = in.readParcelable(ResourceItem.class.getClassLoader());
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    public static class ResourceItem implements Parcelable {
        public int id;
        public String name;
        public String category_cover;
        public ArrayList<ResourceItem> sublevels;

        public ResourceItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here (id, name, cover, then sublevels) must match the Parcel
         * constructor. writeList writes each child item, which recurses into its own sublevels.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.category_cover);
            dest.writeList(this.sublevels);
        }

        /**
         * sublevels is set to a new list before readList fills it, so the field is never left null
         * by this constructor.
         */
        protected ResourceItem(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.category_cover = in.readString();
            this.sublevels = new ArrayList<ResourceItem>();
            in.readList(this.sublevels, ResourceItem.class.getClassLoader());
        }

        /**
         * Parcel rebuilds items through CREATOR, which delegates to the Parcel constructor.
         */
        public static final Creator<ResourceItem> CREATOR = new Creator<ResourceItem>() {
            @Override
            public ResourceItem createFromParcel(Parcel source) {
                return new ResourceItem(source);
            }

            @Override
            public ResourceItem[] newArray(int size) {
                return new ResourceItem[size];
            }
        };
    }
}
