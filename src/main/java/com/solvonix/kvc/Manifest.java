/*
 * Holds the broadcast permission name string used for cloud-to-device messages.
 */
package com.solvonix.kvc;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "peacenepal.tcp.pushpasadanboardinghighschool.permission.C2D_MESSAGE";
    }
}
