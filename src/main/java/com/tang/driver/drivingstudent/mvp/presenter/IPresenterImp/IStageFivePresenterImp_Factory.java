/*
 * Dagger factory that builds IStageFivePresenterImp. Each get() call creates a new presenter from
 * the current values of the four providers, in the constructor's order of context, Retrofit
 * manager, fragment and preferences. The members injector then runs over that instance before it
 * is returned.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageFiveFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IStageFivePresenterImp_Factory implements Factory<IStageFivePresenterImp> {
	private final MembersInjector<IStageFivePresenterImp> iStageFivePresenterImpMembersInjector;
	private final Provider<Context> contextProvider;
	private final Provider<RetrofitManager> retrofitManagerProvider;
	private final Provider<IStageFiveFragment> iStageFiveFragmentProvider;
	private final Provider<SharedPreferences> preferencesProvider;
	/**
	 * The null checks are Java asserts, so they only run when assertions are enabled. Otherwise a
	 * null provider shows up later as an exception inside get().
	 */
	public IStageFivePresenterImp_Factory(MembersInjector<IStageFivePresenterImp> iStageFivePresenterImpMembersInjector, Provider<Context> contextProvider, Provider<RetrofitManager> retrofitManagerProvider, Provider<IStageFiveFragment> iStageFiveFragmentProvider, Provider<SharedPreferences> preferencesProvider) {  
		assert iStageFivePresenterImpMembersInjector != null;
		this.iStageFivePresenterImpMembersInjector = iStageFivePresenterImpMembersInjector;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert retrofitManagerProvider != null;
		this.retrofitManagerProvider = retrofitManagerProvider;
		assert iStageFiveFragmentProvider != null;
		this.iStageFiveFragmentProvider = iStageFiveFragmentProvider;
		assert preferencesProvider != null;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public IStageFivePresenterImp get() {
		// Providers are queried on every call, so whether the presenter shares instances depends
		// on each provider's scope.
		return MembersInjectors.injectMembers(
			iStageFivePresenterImpMembersInjector, new IStageFivePresenterImp(contextProvider.get(), retrofitManagerProvider.get(), iStageFiveFragmentProvider.get(), preferencesProvider.get())
		);
	}

	/**
	 * Static entry point that wraps the constructor with the same arguments in the same order.
	 */
	public static Factory<IStageFivePresenterImp> create(MembersInjector<IStageFivePresenterImp> iStageFivePresenterImpMembersInjector, Provider<Context> contextProvider, Provider<RetrofitManager> retrofitManagerProvider, Provider<IStageFiveFragment> iStageFiveFragmentProvider, Provider<SharedPreferences> preferencesProvider) {  
	    return new IStageFivePresenterImp_Factory(iStageFivePresenterImpMembersInjector, contextProvider, retrofitManagerProvider, iStageFiveFragmentProvider, preferencesProvider);
	}
}
