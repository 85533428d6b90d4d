/*
 * Holds one permission-name constant formed from the app's package.
 */
package com.privatia.shashlik;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.privatia.shashlik.permission.C2D_MESSAGE";
    }
}
