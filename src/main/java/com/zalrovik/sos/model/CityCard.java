/*
 * Value holder for a city: its id, the id of its country and its name, all fixed at construction
 * and only read afterwards.
 */
package com.zalrovik.sos.model;

public class CityCard {
	private int id;
	private int idCountry;
	private String name;

	public CityCard(int id, int idCountry, String name) {
		this.id = id;
		this.idCountry = idCountry;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public int getIdCountry() {
		return idCountry;
	}

	public String getName() {
		return name;
	}
}
