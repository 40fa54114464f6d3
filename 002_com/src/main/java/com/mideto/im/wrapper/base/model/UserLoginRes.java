/*
 * Login response holding an expiry value, an access token, an IM token and the user, passed
 * between Android components as a Parcelable. The Parcel constructor reads a long, two strings and
 * then the nested User, in the same order that writeToParcel writes them.
 */
package com.mideto.im.wrapper.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLoginRes implements Parcelable {
    private long expiredIn;
    private String acessToken; //等同于token
    private String imToken;
    private User user;

    /**
     * The only constructor, so code outside this package and its subclasses gets instances through
     * CREATOR.
     */
    protected UserLoginRes(Parcel in) {
        expiredIn = in.readLong();
        acessToken = in.readString();
        imToken = in.readString();
        // Uses User's class loader to find its CREATOR. It returns null when a null user was
        // written.
        user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<UserLoginRes> CREATOR = new Creator<UserLoginRes>() {
        @Override
        public UserLoginRes createFromParcel(Parcel in) {
            return new UserLoginRes(in);
        }

        @Override
        public UserLoginRes[] newArray(int size) {
            return new UserLoginRes[size];
        }
    };

    public long getExpiredIn() {
        return expiredIn;
    }

    public void setExpiredIn(long expiredIn) {
        this.expiredIn = expiredIn;
    }

    public String getAcessToken() {
        return acessToken;
    }

    public void setAcessToken(String acessToken) {
        this.acessToken = acessToken;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(expiredIn);
        dest.writeString(acessToken);
        dest.writeString(imToken);
        dest.writeParcelable(user, flags);
    }
}
