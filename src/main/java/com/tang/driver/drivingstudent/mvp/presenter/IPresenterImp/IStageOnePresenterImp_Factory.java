/*
 * Dagger factory that builds a new IStageOnePresenterImp on every get() call from the view and
 * Retrofit providers. Unlike the other presenter factories, it has no members injector. The
 * asserts only check for null providers when assertions are enabled.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageOneView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IStageOnePresenterImp_Factory implements Factory<IStageOnePresenterImp> {
	private final Provider<IStageOneView> iStageOneViewProvider;
	private final Provider<RetrofitManager> retrofitManagerProvider;
	public IStageOnePresenterImp_Factory(Provider<IStageOneView> iStageOneViewProvider, Provider<RetrofitManager> retrofitManagerProvider) {  
		assert iStageOneViewProvider != null;
		this.iStageOneViewProvider = iStageOneViewProvider;
		assert retrofitManagerProvider != null;
		this.retrofitManagerProvider = retrofitManagerProvider;
	}

	@Override
	public IStageOnePresenterImp get() {
		return new IStageOnePresenterImp(iStageOneViewProvider.get(), retrofitManagerProvider.get());
	}

	public static Factory<IStageOnePresenterImp> create(Provider<IStageOneView> iStageOneViewProvider, Provider<RetrofitManager> retrofitManagerProvider) {  
	    return new IStageOnePresenterImp_Factory(iStageOneViewProvider, retrofitManagerProvider);
	}
}
