/*
 * Response model for ApiService.attendanceCheckOut, holding a single check_out string. Gson fills
 * it through @SerializedName. Because it is Parcelable, Android components can pass it in an
 * Intent or a Bundle.
 */
package com.ixnelin.timesheetassarent.model.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckOut implements Parcelable {

    @SerializedName("check_out")
    private String checkOut;

    /**
     * Reads exactly one string, matching the single write in writeToParcel. Any added field must
     * be written and read in the same order on both sides, or the values shift.
     */
    protected CheckOut(Parcel in) {
        checkOut = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkOut);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this static CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<CheckOut> CREATOR = new Creator<CheckOut>() {
        @Override
        public CheckOut createFromParcel(Parcel in) {
            return new CheckOut(in);
        }

        @Override
        public CheckOut[] newArray(int size) {
            return new CheckOut[size];
        }
    };

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }
}
