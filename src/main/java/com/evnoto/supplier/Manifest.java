/*
 * Exposes one custom permission name, prefixed with the app package, as a string constant.
 */
package com.evnoto.supplier;

public final class Manifest {

  public static final class permission  {

    public static final String JPUSH_MESSAGE = "com.evnoto.supplier.permission.JPUSH_MESSAGE";
  }
}
