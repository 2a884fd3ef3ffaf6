/*
 * Holds a kit item's id, category id, name and info, set by the constructor; of these only the
 * name has a getter.
 */
package com.zalrovik.sos.model;

public class KitCard {
	private int id;
	private int idCategory;
	private String name;
	private String info;

	public KitCard(int id, int idCategory, String name, String info) {
		this.id = id;
		this.idCategory = idCategory;
		this.name = name;
		this.info = info;
	}

	public String getName() {
		return name;
	}
}
