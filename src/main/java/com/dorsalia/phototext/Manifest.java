/*
 * Holds the package's C2D_MESSAGE permission name as a constant string.
 */
package com.dorsalia.phototext;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.dorsalia.phototext.permission.C2D_MESSAGE";
	}
}
