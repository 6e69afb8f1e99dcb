/*
 * Declares the singleton-scoped root graph built from the app, OkHttp and Retrofit modules. It
 * exposes the application Context, two SharedPreferences instances, and the RetrofitManager. The
 * feature components that list it as a dependency can see only these exposed accessors. Its two
 * addSub overloads open child graphs for the launch and login screens, and the type of the module
 * passed in decides which child is created.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.AppModule;
import com.tang.driver.drivingstudent.di.modules.LaunchModule;
import com.tang.driver.drivingstudent.di.modules.LoginModule;
import com.tang.driver.drivingstudent.di.modules.OkHttpModule;
import com.tang.driver.drivingstudent.di.modules.RetrofitModule;
import com.tang.driver.drivingstudent.http.RetrofitManager;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, OkHttpModule.class, RetrofitModule.class})
public interface AppComponent {
	Context getContext();

	// Both accessors return SharedPreferences, so the @Named qualifier is the only thing that
	// tells this binding apart from the private one.
	@Named("default")
	SharedPreferences getDefaultSharedPreferences();

	@Named("private")
	SharedPreferences getPrivateSharedPreferences();

	RetrofitManager getRetrofitManager();

	// Both overloads share the name addSub, and the compiler resolves between them purely by the
	// module argument's type.
	launchComponent addSub(LaunchModule launchModule);

	LoginComponent addSub(LoginModule loginModule);
}
