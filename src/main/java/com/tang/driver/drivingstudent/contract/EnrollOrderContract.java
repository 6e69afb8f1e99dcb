/*
 * Pairs a presenter that looks up an enrollment order by its string id with a view that receives
 * the resulting EnrollOrderBean.
 */
package com.tang.driver.drivingstudent.contract;

import com.tang.driver.drivingstudent.api.BaseContract;
import com.tang.driver.drivingstudent.bean.EnrollOrderBean;

public interface EnrollOrderContract {
	interface View extends BaseContract.BaseView {
		void showEnrollOrder(EnrollOrderBean enrollOrderBean);
	}

	interface Presenter extends BaseContract.BasePresenter<View> {
		void getEnrollOrder(String orderId);
	}
}
