/*
 * Exposes the app's custom C2D_MESSAGE permission name as a string constant under
 * Manifest.permission.
 */
package com.ixnelin.timesheetassarent;

public final class Manifest {
  public static final class permission {
    /**
     * permission.C2D_MESSAGE
     *
     * The string value is "com.ixnelin.timesheetassarent.permission.C2D_MESSAGE"
     */
    public static final String C2D_MESSAGE = "com.ixnelin.timesheetassarent.permission.C2D_MESSAGE";
  }
}
