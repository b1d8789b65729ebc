/*
 * Declares the C2D_MESSAGE permission string, prefixed with this package's own name.
 */
package com.ralridor.duck.hunting.real.season;

public final class Manifest 
{ 
	public static final class permission 
	{
		 public static final String C2D_MESSAGE = "com.ralridor.duck.hunting.real.season.permission.C2D_MESSAGE";
	} 
}
