/*
 * Turns a timestamp string from one Constants pattern into another. convertedDate does the
 * parsing, and stringDate formats the result and logs it.
 */
package com.ixnelin.timesheetassarent.helper;

import android.util.Log;

import com.ixnelin.timesheetassarent.util.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Converter {

    // Converts "yyyy-MM-dd HH:mm:ss.SSS" to "yyyy-MM-dd HH:mm:ss"; falls back to the current time if parsing fails
    public String convertedDate(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.DATE_TIME_SQL_SERVER_FORMAT);
        // The Date is set to now before parsing. If parse throws a ParseException, the catch
        // leaves this value in place, so stringDate always gets a non-null Date. A null dateTime
        // is not covered: SimpleDateFormat.parse throws NullPointerException for it, and the catch
        // does not handle that.
        Date date = new Date();
        try {
            date = sdf.parse(dateTime);
        }
        catch (ParseException e){
            e.printStackTrace();
        }

        return stringDate(date);
    }

    private String stringDate(Date date){
        SimpleDateFormat df = new SimpleDateFormat(Constants.DATE_TIME__DEFAULT_FORMAT);
        // The Date is formatted once for the DATE log entry and again for the return value. Both
        // calls use the same formatter, so the logged text matches what the method returns.
        Log.e("DATE", df.format(date));
        return df.format(date);
    }
}
