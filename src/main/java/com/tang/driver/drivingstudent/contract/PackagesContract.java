/*
 * Pairs a presenter whose getPack takes no arguments with a view that receives the loaded
 * PackagesBean through showLogin.
 */
package com.tang.driver.drivingstudent.contract;

import com.tang.driver.drivingstudent.api.BaseContract;
import com.tang.driver.drivingstudent.bean.PackagesBean;

/**
 * 优惠信息
 */
public interface PackagesContract {
	interface View extends BaseContract.BaseView {
		void showLogin(PackagesBean signup_Bean);
	}

	interface Presenter extends BaseContract.BasePresenter<View> {
		void getPack();
	}
}
