/*
 * Carries a list of announcement-style entries and makes both the reply and each entry Android
 * Parcelable so they can be passed between components. The reply flattens only its list, and each
 * entry writes its seven strings in a fixed order. The entry's protected constructor reads them
 * back in that same order, and each CREATOR turns that constructor into the factory Android calls.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryListReply extends BaseReplyBean85 implements Parcelable {

    /**
     * This is the only field that writeToParcel writes on the reply.
     */
    public List<UpgradeAssistant> list;

    public ChatHistoryListReply() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each entry through the Parcelable contract, so every element must be an
        // UpgradeAssistant or another value type that Parcel can write.
        dest.writeList(this.list);
    }

    protected ChatHistoryListReply(Parcel in) {
        // A fresh ArrayList is created first because readList appends into an existing list.
        // Passing UpgradeAssistant's class loader lets Parcel find the entry's CREATOR when it
        // rebuilds each element.
        this.list = new ArrayList<>();
        in.readList(this.list, UpgradeAssistant.class.getClassLoader());
    }

    /**
     * Android uses this static field to rebuild instances: createFromParcel delegates to the
     * protected constructor, and newArray allocates a typed array of the requested size.
     */
    public static final Creator<ChatHistoryListReply> CREATOR = new Creator<ChatHistoryListReply>() {
        @Override
        public ChatHistoryListReply createFromParcel(Parcel source) {
            return new ChatHistoryListReply(source);
        }

        @Override
        public ChatHistoryListReply[] newArray(int size) {
            return new ChatHistoryListReply[size];
        }
    };

    /**
     * One list entry. Every field is a String, including publishTime, so its format is whatever
     * text was received.
     */
    public static class UpgradeAssistant implements Parcelable {

        public String announcementId;
        public String announcementContent;
        public String announcementTitle;
        public String type;
        public String publishTime;
        public String publishFlag;
        public String createName;

        public UpgradeAssistant() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is content, id, title, createName, publishFlag, publishTime, type,
            // not declaration order. The Parcel constructor must read in exactly this order, or
            // values land in the wrong fields.
            dest.writeString(this.announcementContent);
            dest.writeString(this.announcementId);
            dest.writeString(this.announcementTitle);
            dest.writeString(this.createName);
            dest.writeString(this.publishFlag);
            dest.writeString(this.publishTime);
            dest.writeString(this.type);
        }

        protected UpgradeAssistant(Parcel in) {
            // Mirrors writeToParcel's order field for field. Since all seven values are strings, a
            // mismatch would not throw; it would silently swap values.
            this.announcementContent = in.readString();
            this.announcementId = in.readString();
            this.announcementTitle = in.readString();
            this.createName = in.readString();
            this.publishFlag = in.readString();
            this.publishTime = in.readString();
            this.type = in.readString();
        }

        /**
         * Factory Android looks up on each element when the reply's readList rebuilds the list.
         */
        public static final Creator<UpgradeAssistant> CREATOR = new Creator<UpgradeAssistant>() {
            @Override
            public UpgradeAssistant createFromParcel(Parcel source) {
                return new UpgradeAssistant(source);
            }

            @Override
            public UpgradeAssistant[] newArray(int size) {
                return new UpgradeAssistant[size];
            }
        };
    }


}
