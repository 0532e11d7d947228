package com.ixnelin.timesheetassarent;

import android.app.Application;

/**
 * Base Application Class
 */
public class BaseApplication extends Application {
}
