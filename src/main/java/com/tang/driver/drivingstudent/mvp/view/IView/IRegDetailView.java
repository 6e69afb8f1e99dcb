/*
 * Declares callbacks taking two int ids, a float bond, a PackageBean, an int alert status, and a
 * completion signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.PackageBean;

public interface IRegDetailView {
        void register(int packageId,int storeId);
        void initData(float bond);
        void goRegister(PackageBean bean);
        void showAlert(int status);
        void complete();
}
