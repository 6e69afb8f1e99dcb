/*
 * Receives an int alert type, a StoreBean list, an int passed to goPay, and a completion signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.StoreBean;

import java.util.List;

public interface ISelectStoreView {
    void showAlert(int alertType);
    void selectStore(List<StoreBean> list);
    void goPay(int order);
    void complete();
}
