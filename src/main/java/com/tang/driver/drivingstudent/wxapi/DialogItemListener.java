/*
 * Single-method callback interface that receives an int position together with an arbitrary
 * object.
 */
package com.tang.driver.drivingstudent.wxapi;

public interface DialogItemListener {
    void onItem(int position, Object o);
}
