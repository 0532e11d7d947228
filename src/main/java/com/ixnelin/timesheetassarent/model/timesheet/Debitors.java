/*
 * Model for one entry in the list returned by ApiService.getListDebitors. Gson fills debitorCode
 * and debitorName from the debitor_code and debitor_name keys. Parcelable lets instances travel in
 * Intents or Bundles, and toString returns the name, so any view that renders the object through
 * toString shows only the name.
 */
package com.ixnelin.timesheetassarent.model.timesheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Debitors implements Parcelable {

    @SerializedName("debitor_code")
    private String debitorCode;

    @SerializedName("debitor_name")
    private String debitorName;

    /**
     * Reads the code first and then the name, the same order writeToParcel writes them. Swapping
     * either side would swap the two values after unparcelling.
     */
    protected Debitors(Parcel in) {
        debitorCode = in.readString();
        debitorName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(debitorCode);
        dest.writeString(debitorName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Debitors> CREATOR = new Creator<Debitors>() {
        @Override
        public Debitors createFromParcel(Parcel in) {
            return new Debitors(in);
        }

        @Override
        public Debitors[] newArray(int size) {
            return new Debitors[size];
        }
    };

    public String getDebitorCode() {
        return debitorCode;
    }

    public void setDebitorCode(String debitorCode) {
        this.debitorCode = debitorCode;
    }

    public String getDebitorName() {
        return debitorName;
    }

    public void setDebitorName(String debitorName) {
        this.debitorName = debitorName;
    }

    /**
     * Returns null if debitorName was never set.
     */
    @Override
    public String toString() {
        return debitorName;
    }
}
