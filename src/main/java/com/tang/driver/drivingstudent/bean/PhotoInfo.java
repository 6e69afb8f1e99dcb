/*
 * Holds an image URL together with its width and height, both of which start at zero until
 * assigned.
 */
package com.tang.driver.drivingstudent.bean;

public class PhotoInfo {

	public String url;
	public int w = 0;
	public int h = 0;

}
