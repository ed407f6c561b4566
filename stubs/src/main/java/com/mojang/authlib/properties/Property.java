// Stand-in for a profile property.
package com.mojang.authlib.properties;

public class Property {
	private final String value;

	/**
	 * Drops the name, unlike authlib, which keeps it.
	 */
	public Property(String name, String value) { this.value = value; }
	public String getValue() { return value; }
}
