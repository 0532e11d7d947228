/*
 * Declares an empty helper class with no fields or methods.
 */
package com.ixnelin.timesheetassarent.helper;

public class Helper {
}
