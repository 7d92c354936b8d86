/*
 * Holds one app-wide string constant, usable as a lookup key.
 */
package com.garlaza.pension.util;

public class Constant {
	public static final String TAG_HAVE_GUIDE = "tag_gender";
}
