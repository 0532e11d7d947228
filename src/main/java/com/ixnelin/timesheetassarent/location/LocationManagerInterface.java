/*
 * Callback contract for passing an origin and a destination Location to an implementer, along with
 * their address strings.
 */
package com.ixnelin.timesheetassarent.location;

import android.location.Location;

public interface LocationManagerInterface {

    String TAG = LocationManagerInterface.class.getSimpleName();

    void locationFetched(Location origin, Location dest, String startAddres, String destAddress);

}
