/*
 * Holds the name of the custom push message permission as a string constant.
 */
package com.garlaza.pension;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.garlaza.seventmechanism.permission.JPUSH_MESSAGE";
  }
}
