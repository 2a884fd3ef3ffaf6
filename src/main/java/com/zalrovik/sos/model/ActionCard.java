/*
 * Read-only holder for an action's id, category list, name and info, all set by the constructor;
 * isCategory tests whether an id is in the category list.
 */
package com.zalrovik.sos.model;

public class ActionCard {
	private int id;
	private String category;
	private String name;
	private String info;

	public ActionCard(int id, String category, String name, String info) {
		this.id = id;
		this.category = category;
		this.name = name;
		this.info = info;
	}

	public int getId() {
		return id;
	}

	public String getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	/**
	 * Read as PhoneCard.isCountry reads its list: category "|1|3|" holds ids 1 and 3.
	 */
	public boolean isCategory(int idCategory) {
		// The leading space shifts a match at the list's start to index 1, so "|1|" in "|1|3|"
		// gives 1 > 0 while a miss gives -1; a null category becomes " null" and never matches.
		return (" " + getCategory()).indexOf("|" + String.valueOf(idCategory) + "|") > 0;
	}
}
