/*
 * Stand-in for the camera picker library, which is not served here: the picture sources callers
 * name.
 */
package com.mlsdev.rximagepicker;

public enum Sources {
    CAMERA
}
