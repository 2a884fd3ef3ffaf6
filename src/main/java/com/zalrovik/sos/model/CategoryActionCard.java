/*
 * Value holder for an action category: its id, name and icon string are set by the constructor and
 * exposed only through getters.
 */
package com.zalrovik.sos.model;

public class CategoryActionCard {
	private int id;
	private String name;
	private String icon;

	public CategoryActionCard(int id, String name, String icon) {
		this.id = id;
		this.name = name;
		this.icon = icon;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}
}
