/*
 * Declares one submit call that takes an address and lists of image and audio paths.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

import java.util.List;

public interface IDeliverPresenter {
    void submit(String address, List<String> imagePath, List<String> audioPath);
}
