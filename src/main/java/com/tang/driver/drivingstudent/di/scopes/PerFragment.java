/*
 * Runtime-retained javax.inject scope; bindings marked with it are cached once per component
 * declaring it.
 */
package com.tang.driver.drivingstudent.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
