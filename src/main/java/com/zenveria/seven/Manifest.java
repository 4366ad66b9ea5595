/*
 * Holds the app's cloud-to-device messaging permission name as a string constant.
 */
package com.zenveria.seven;

public final class Manifest {
    public static final class permission {

        public static final String C2D_MESSAGE = "se.zenveria.android.seven.permission.C2D_MESSAGE";
    }
}
