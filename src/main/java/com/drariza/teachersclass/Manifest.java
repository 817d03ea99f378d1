/*
 * Holds permission name strings as compile-time constants in a nested permission class, so code
 * can refer to them by field instead of by literal.
 */
package com.drariza.teachersclass;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="com.drariza.teachersclass.permission.C2D_MESSAGE";
    public static final java.lang.String MESSAGE="com.drariza.teachersclass.push.permission.MESSAGE";
    public static final java.lang.String MIPUSH_RECEIVE="com.drariza.teachersclass.permission.MIPUSH_RECEIVE";
  }
}
