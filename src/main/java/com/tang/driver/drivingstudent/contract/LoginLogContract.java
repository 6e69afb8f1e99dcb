/*
 * Pairs a presenter that sends an account and password through pashLog with a view that receives
 * the resulting Status.
 */
package com.tang.driver.drivingstudent.contract;

import com.tang.driver.drivingstudent.api.BaseContract;
import com.tang.driver.drivingstudent.bean.Status;

public interface LoginLogContract {
	interface View extends BaseContract.BaseView {
		void showLoginLog(Status status);
	}

	interface Presenter extends BaseContract.BasePresenter<View> {
		void pashLog(String account, String password);
	}
}
