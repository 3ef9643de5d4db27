/*
 * Holds the name string of one custom permission in this package's namespace.
 */
package com.free.abc.arrange.cht.v1;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.free.abc.arrange.cht.v1.permission.C2D_MESSAGE";
    }
}
