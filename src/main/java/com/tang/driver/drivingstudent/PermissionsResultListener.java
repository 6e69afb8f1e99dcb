/*
 * Callback reporting whether a requested permission was granted or denied.
 */
package com.tang.driver.drivingstudent;

public interface PermissionsResultListener {
  void onPermissionGranted();

  void onPermissionDenied();
}
