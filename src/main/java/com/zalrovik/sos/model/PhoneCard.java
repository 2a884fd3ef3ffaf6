/*
 * Holds one phone entry: its ids, number, name, icon, info text and a country string that
 * isCountry searches for pipe-wrapped country ids.
 */
package com.zalrovik.sos.model;

public class PhoneCard {
	private int id;
	private int idType;
	private int idCity;
    private int idRegion;
	private String phone;
	private String namePhone;
	private String iconPhone;
	private String infoPhone;
    private String country;

	public PhoneCard(int id, int idCity, int idRegion, String phone, String namePhone,
                     String iconPhone, String infoPhone, String country) {
		setId(id);
		setIdType(idType);
		setIdCity(idCity);
        setIdRegion(idRegion);
		setPhone(phone);
		setNamePhone(namePhone);
		setIconPhone(iconPhone);
		setInfoPhone(infoPhone);
        setCountry(country);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIdType() {
		return idType;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	public int getIdCity() {
		return idCity;
	}

	public void setIdCity(int idCity) {
		this.idCity = idCity;
	}

    public int getIdRegion() {
        return idRegion;
    }

    public void setIdRegion(int idRegion) {
        this.idRegion = idRegion;
    }

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNamePhone() {
		return namePhone;
	}

	public void setNamePhone(String namePhone) {
		this.namePhone = namePhone;
	}

	public String getIconPhone() {
		return iconPhone;
	}

	public void setIconPhone(String iconPhone) {
		this.iconPhone = iconPhone;
	}

	public String getInfoPhone() {
		return infoPhone;
	}

	public void setInfoPhone(String infoPhone) {
		this.infoPhone = infoPhone;
	}

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        // The leading space moves a token at the very start off index 0, which the > 0 test in
        // isCountry would otherwise reject; getCountry returns the padded value.
        this.country = " "+country;
    }

    /**
     * Looks for the id wrapped in pipes: "|3|5|" is stored as " |3|5|", so isCountry(5) finds
     * "|5|" at index 3 and returns true, while isCountry(7) gets -1 and returns false.
     */
    public boolean isCountry(int idCountry){
		return getCountry().indexOf("|"+String.valueOf(idCountry)+"|")>0;
    }


}
