/*
 * Lets a list of announcement-like records travel between Android components through a Parcel. The
 * outer reply writes its list with writeList, which parcels each UpgradeAssistant through its own
 * writeToParcel. The protected constructor rebuilds the list with that class's loader so the
 * nested CREATOR can be found. Reading must mirror writing step for step.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryListReply extends BaseReplyBean85 implements Parcelable {
    public List<UpgradeAssistant> list;

    public ChatHistoryListReply() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only list is written; state inherited from BaseReplyBean85 does not cross the parcel.
        dest.writeList(this.list);
    }

    protected ChatHistoryListReply(Parcel in) {
        // A fresh list is created before readList fills it; a null list, written as length -1,
        // comes back as an empty list rather than null.
        this.list = new ArrayList<UpgradeAssistant>();
        in.readList(this.list, UpgradeAssistant.class.getClassLoader());
    }

    /**
     * Android finds this public static final field by the exact name CREATOR when unparcelling;
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<ChatHistoryListReply> CREATOR = new Parcelable.Creator<ChatHistoryListReply>() {
        @Override
        public ChatHistoryListReply createFromParcel(Parcel source) {
            return new ChatHistoryListReply(source);
        }

        @Override
        public ChatHistoryListReply[] newArray(int size) {
            return new ChatHistoryListReply[size];
        }
    };

    public static class UpgradeAssistant implements Parcelable {

        public String announcementContent;
        public String announcementId;
        public String announcementTitle;
        public String createName;
        public String publishFlag;
        public String publishTime;
        public String type;

        public UpgradeAssistant() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven strings in fixed order; the constructor below reads them in exactly this
            // order, so inserting a field on one side only shifts every later value into the wrong
            // field.
            dest.writeString(this.announcementContent);
            dest.writeString(this.announcementId);
            dest.writeString(this.announcementTitle);
            dest.writeString(this.createName);
            dest.writeString(this.publishFlag);
            dest.writeString(this.publishTime);
            dest.writeString(this.type);
        }

        protected UpgradeAssistant(Parcel in) {
            this.announcementContent = in.readString();
            this.announcementId = in.readString();
            this.announcementTitle = in.readString();
            this.createName = in.readString();
            this.publishFlag = in.readString();
            this.publishTime = in.readString();
            this.type = in.readString();
        }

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
