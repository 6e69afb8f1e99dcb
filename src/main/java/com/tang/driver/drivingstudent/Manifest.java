/*
 * Holds the custom permission name used for JPush messages.
 */
package com.tang.driver.drivingstudent;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.tang.driver.drivingstudent.permission.JPUSH_MESSAGE";
  }
}
