/*
 * Dagger factory that builds IStageFourPresenterImp. Each get() call creates a new presenter from
 * the four providers, in the constructor's order of fragment, Retrofit manager, preferences and
 * context. The members injector then runs over that instance before it is returned. The static
 * create method gives Dagger a way to build the factory without calling the constructor directly.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageFourFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IStageFourPresenterImp_Factory implements Factory<IStageFourPresenterImp> {
	private final MembersInjector<IStageFourPresenterImp> iStageFourPresenterImpMembersInjector;
	private final Provider<IStageFourFragment> iStageFourFragmentProvider;
	private final Provider<RetrofitManager> retrofitManagerProvider;
	private final Provider<SharedPreferences> sharedPreferencesProvider;
	private final Provider<Context> contextProvider;
	/**
	 * The null checks are Java asserts, so they only run when assertions are enabled. Otherwise a
	 * null provider fails later inside get().
	 */
	public IStageFourPresenterImp_Factory(MembersInjector<IStageFourPresenterImp> iStageFourPresenterImpMembersInjector, Provider<IStageFourFragment> iStageFourFragmentProvider, Provider<RetrofitManager> retrofitManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {  
		assert iStageFourPresenterImpMembersInjector != null;
		this.iStageFourPresenterImpMembersInjector = iStageFourPresenterImpMembersInjector;
		assert iStageFourFragmentProvider != null;
		this.iStageFourFragmentProvider = iStageFourFragmentProvider;
		assert retrofitManagerProvider != null;
		this.retrofitManagerProvider = retrofitManagerProvider;
		assert sharedPreferencesProvider != null;
		this.sharedPreferencesProvider = sharedPreferencesProvider;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public IStageFourPresenterImp get() {
		// Providers are queried on each call, so whether instances are shared depends on each
		// provider's scope.
		return MembersInjectors.injectMembers(
			iStageFourPresenterImpMembersInjector, new IStageFourPresenterImp(iStageFourFragmentProvider.get(), retrofitManagerProvider.get(), sharedPreferencesProvider.get(), contextProvider.get())
		);
	}

	public static Factory<IStageFourPresenterImp> create(MembersInjector<IStageFourPresenterImp> iStageFourPresenterImpMembersInjector, Provider<IStageFourFragment> iStageFourFragmentProvider, Provider<RetrofitManager> retrofitManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {  
	    return new IStageFourPresenterImp_Factory(iStageFourPresenterImpMembersInjector, iStageFourFragmentProvider, retrofitManagerProvider, sharedPreferencesProvider, contextProvider);
	}
}
