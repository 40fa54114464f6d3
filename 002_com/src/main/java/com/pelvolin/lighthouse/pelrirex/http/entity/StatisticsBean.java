/*
 * Holds a page of statistics rows and can travel through an Android Parcel. writeToParcel on the
 * outer bean writes the five paging Integers and then the row list, and the Parcel constructor
 * reads them back in the same order. Each row does the same for its own fields. The only
 * constructors take a Parcel, and CREATOR calls them. Only the fields declared in these two
 * classes are written.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class StatisticsBean extends BaseReplyBeanMaster2 implements Parcelable {


    /**
     * These are Integer rather than int, so a missing counter stays null instead of 0, and the
     * parcel code preserves that null.
     */
    public Integer totalelements;
    public Integer pagesize;
    public Integer pagerealsize;
    public Integer totalpages;
    public Integer pagenum;
    public List<DatalistBean> datalist;

    /**
     * Reads each Integer as a presence byte, followed by an int only when the byte is non-zero.
     * The reads must follow writeToParcel exactly: swapping two lines would shift every later
     * value, for example putting pagesize into totalelements.
     */
    protected StatisticsBean(Parcel in) {
        if (in.readByte() == 0) {
            totalelements = null;
        } else {
            totalelements = in.readInt();
        }
        if (in.readByte() == 0) {
            pagesize = null;
        } else {
            pagesize = in.readInt();
        }
        if (in.readByte() == 0) {
            pagerealsize = null;
        } else {
            pagerealsize = in.readInt();
        }
        if (in.readByte() == 0) {
            totalpages = null;
        } else {
            totalpages = in.readInt();
        }
        if (in.readByte() == 0) {
            pagenum = null;
        } else {
            pagenum = in.readInt();
        }
        // Rebuilds the rows with the row CREATOR. A null list written by writeTypedList comes back
        // as null, not as an empty list.
        datalist = in.createTypedArrayList(DatalistBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Integer becomes one byte, 0 for null or 1 for set, followed by the int only when
        // set. For example, pagenum = 3 writes 1 then 3, while a null pagenum writes just 0.
        if (totalelements == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalelements);
        }
        if (pagesize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pagesize);
        }
        if (pagerealsize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pagerealsize);
        }
        if (totalpages == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalpages);
        }
        if (pagenum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pagenum);
        }
        // The row list goes last, matching its read at the end of the constructor.
        dest.writeTypedList(datalist);
    }

    /**
     * Framework entry point that turns a Parcel back into this bean and sizes arrays of it.
     */
    public static final Creator<StatisticsBean> CREATOR = new Creator<StatisticsBean>() {
        @Override
        public StatisticsBean createFromParcel(Parcel in) {
            return new StatisticsBean(in);
        }

        @Override
        public StatisticsBean[] newArray(int size) {
            return new StatisticsBean[size];
        }
    };

    public static class DatalistBean implements Parcelable {

        public String mine;
        public Integer realNumber;
        public String city;
        public String county;
        public String idCardHash;
        public String memberName;
        public String state_dict;
        public String completionTime;
        public String province;
        public String street;
        public String name;
        public String id;
        public String state;
        public String teamName;
        public String village;
        public String address;
        public String villageId;

        /**
         * Reads the row in the exact order writeToParcel writes it. teamName is read last, after
         * villageId, not at the place where it is declared.
         */
        protected DatalistBean(Parcel in) {
            mine = in.readString();
            // realNumber uses the same presence byte as the outer counters, so a null count
            // survives the round trip.
            if (in.readByte() == 0) {
                realNumber = null;
            } else {
                realNumber = in.readInt();
            }
            city = in.readString();
            county = in.readString();
            idCardHash = in.readString();
            memberName = in.readString();
            state_dict = in.readString();
            completionTime = in.readString();
            province = in.readString();
            street = in.readString();
            name = in.readString();
            id = in.readString();
            state = in.readString();
            village = in.readString();
            address = in.readString();
            villageId = in.readString();
            teamName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mine);
            if (realNumber == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(realNumber);
            }
            dest.writeString(city);
            dest.writeString(county);
            dest.writeString(idCardHash);
            dest.writeString(memberName);
            dest.writeString(state_dict);
            dest.writeString(completionTime);
            dest.writeString(province);
            dest.writeString(street);
            dest.writeString(name);
            dest.writeString(id);
            dest.writeString(state);
            dest.writeString(village);
            dest.writeString(address);
            dest.writeString(villageId);
            dest.writeString(teamName);
        }

        public static final Creator<DatalistBean> CREATOR = new Creator<DatalistBean>() {
            @Override
            public DatalistBean createFromParcel(Parcel in) {
                return new DatalistBean(in);
            }

            @Override
            public DatalistBean[] newArray(int size) {
                return new DatalistBean[size];
            }
        };
    }
}
