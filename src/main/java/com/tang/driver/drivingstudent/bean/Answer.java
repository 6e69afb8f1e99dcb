/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.tang.driver.drivingstudent.bean;

public class Answer {
}
