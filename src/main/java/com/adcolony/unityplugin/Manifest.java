/*
 * Holds the C2D_MESSAGE permission name, whose prefix is another package rather than this one.
 */
package com.adcolony.unityplugin;

public final class Manifest 
{ 
	public static final class permission 
	{
		 public static final String C2D_MESSAGE = "com.ralridor.duck.hunting.real.season.permission.C2D_MESSAGE";
	} 
}
