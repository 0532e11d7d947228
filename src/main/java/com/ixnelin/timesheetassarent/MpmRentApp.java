/*
 * Creates the injection component once in onCreate and keeps it in a static field read through
 * getmComponent.
 */
package com.ixnelin.timesheetassarent;

public class MpmRentApp extends BaseApplication {

    private static MpmRentComponent mComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mComponent = MpmRentComponent.initializer.init(this);
    }

    /**
     * Returns null if called before the application's onCreate has run.
     */
    public static MpmRentComponent getmComponent() {
        return mComponent;
    }
}
