/*
 * Value holder for a country: its id, the id of its capital city and its name, all fixed at
 * construction and exposed through read-only getters.
 */
package com.zalrovik.sos.model;

public class CountryCard {
	private int id;
	private int idCapital;
	private String name;

	public CountryCard(int id, int idCapital, String name) {
		this.id = id;
		this.idCapital = idCapital;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public int getIdCapital() {
		return idCapital;
	}

	public String getName() {
		return name;
	}
}
