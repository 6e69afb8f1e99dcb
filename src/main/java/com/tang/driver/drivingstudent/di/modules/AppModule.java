/*
 * Supplies application-wide Dagger bindings from the DriverApplication passed to the constructor:
 * the context itself and two SharedPreferences told apart by @Named qualifiers.
 */
package com.tang.driver.drivingstudent.di.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tang.driver.drivingstudent.DriverApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class AppModule {
    /**
     * Holds the application object, so every binding built here depends on the application rather
     * than an activity.
     */
    private Context mContext;

    public AppModule(DriverApplication application) {
        this.mContext = application;
    }

    @Provides
    @Singleton
    public Context ProviderApplicationContext() {
        return mContext;
    }

    @Provides
    @Singleton
    @Named("default")
    public SharedPreferences providerDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    @Provides
    @Singleton
    @Named("private")
    public SharedPreferences providerPrivateSharedPreferences() {
        return mContext.getSharedPreferences("private", Context.MODE_PRIVATE);
    }
}
