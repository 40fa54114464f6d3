/*
 * A study-hour system response that Android can pass through a Parcel. Each class writes its
 * fields in writeToParcel and reads them back in the same order in its protected Parcel
 * constructor, which is reached through its CREATOR. The outer bean nests a DataBean holding a
 * CommonInfoBean and a typed list of DatalistBean records, so the whole tree is written and
 * rebuilt together. Reads are positional, so adding, removing or reordering a field means changing
 * the writer and the reader in step.
 */
package com.pelvivel.biz2.bean.studycenter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 学时系统接口
 */
public class HoursSysBean implements Parcelable {

    public DataBean data;
    public boolean success;
    public String message;
    public List<DatalistBean> datalist;

    /**
     * No other constructor is declared, so instances come only from a Parcel, through CREATOR or
     * code in this package or a subclass. The read order must mirror writeToParcel, because a
     * Parcel has no field names and one mismatch shifts every later read.
     */
    protected HoursSysBean(Parcel in) {
        data = in.readParcelable(DataBean.class.getClassLoader());
        // success travels as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        success = in.readByte() != 0;
        message = in.readString();
        // Pairs with writeTypedList in writeToParcel; a null list written there reads back as
        // null.
        datalist = in.createTypedArrayList(DatalistBean.CREATOR);
    }

    /**
     * Parcel readers such as readParcelable find this field by reflection, so it must stay public
     * static final and keep the name CREATOR.
     */
    public static final Creator<HoursSysBean> CREATOR = new Creator<HoursSysBean>() {
        @Override
        public HoursSysBean createFromParcel(Parcel in) {
            return new HoursSysBean(in);
        }

        @Override
        public HoursSysBean[] newArray(int size) {
            return new HoursSysBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // writeParcelable records the class name before the data, which is why the reader passes
        // DataBean's class loader; a null data writes a null marker and reads back as null.
        parcel.writeParcelable(data, i);
        parcel.writeByte((byte) (success ? 1 : 0));
        parcel.writeString(message);
        parcel.writeTypedList(datalist);
    }

    public static class DataBean implements Parcelable{

        public CommonInfoBean commonInfo;

        protected DataBean(Parcel in) {
            // The cast narrows the value readParcelable returns; it holds because writeToParcel
            // writes only commonInfo at this position.
            commonInfo = (CommonInfoBean) in.readParcelable(CommonInfoBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel parcel, int i) {
            parcel.writeParcelable(commonInfo, i);
        }

        public static class CommonInfoBean implements Parcelable{

            public String updateCompleteTime;

            protected CommonInfoBean(Parcel in) {
                // A single string read and written; null survives the round trip.
                updateCompleteTime = in.readString();
            }

            public static final Creator<CommonInfoBean> CREATOR = new Creator<CommonInfoBean>() {
                @Override
                public CommonInfoBean createFromParcel(Parcel in) {
                    return new CommonInfoBean(in);
                }

                @Override
                public CommonInfoBean[] newArray(int size) {
                    return new CommonInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(@NonNull Parcel parcel, int i) {
                parcel.writeString(updateCompleteTime);
            }
        }
    }

    public static class DatalistBean implements Parcelable {

        public String sourceCode;
        public double sysStudyHour;
        public double sysPercent;
        public double onlineStudyHour;
        public double dd20j3zqhjspxHour;
        public String sourceName;
        public double offlineFocusStudyHour;
        public double offlineBigClassHour;
        public double collectiveTimes;
        public String idcardHash;

        /**
         * Ten reads in exactly the order of writeToParcel, three strings among seven doubles.
         * Swapping two doubles would silently exchange their values, while mixing a string read
         * with a double read corrupts the rest of the parcel.
         */
        protected DatalistBean(Parcel in) {
            sourceCode = in.readString();
            sysStudyHour = in.readDouble();
            sysPercent = in.readDouble();
            onlineStudyHour = in.readDouble();
            dd20j3zqhjspxHour = in.readDouble();
            sourceName = in.readString();
            offlineFocusStudyHour = in.readDouble();
            offlineBigClassHour = in.readDouble();
            collectiveTimes = in.readDouble();
            idcardHash = in.readString();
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


        @Override
        public void writeToParcel(@NonNull Parcel parcel, int i) {
            parcel.writeString(sourceCode);
            parcel.writeDouble(sysStudyHour);
            parcel.writeDouble(sysPercent);
            parcel.writeDouble(onlineStudyHour);
            parcel.writeDouble(dd20j3zqhjspxHour);
            parcel.writeString(sourceName);
            parcel.writeDouble(offlineFocusStudyHour);
            parcel.writeDouble(offlineBigClassHour);
            parcel.writeDouble(collectiveTimes);
            parcel.writeString(idcardHash);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
