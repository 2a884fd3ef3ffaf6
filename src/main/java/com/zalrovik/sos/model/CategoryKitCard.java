/*
 * Holds a category's id, name, icon and kit cards, plus a list of selected integers that can be
 * written out and read back as a bracketed, comma-separated string.
 */
package com.zalrovik.sos.model;

import java.util.ArrayList;
import java.util.Arrays;

public class CategoryKitCard {

	private int id;
	private String name;
	private String icon;
	/**
	 * Both lists start empty, not null; the getters return the live lists, so callers who change
	 * them change this object.
	 */
	private ArrayList<KitCard> kitCards = new ArrayList<KitCard>();
	private ArrayList<Integer> arrSelect = new ArrayList<Integer>();


	public CategoryKitCard(int id, String name, String icon) {
		setId(id);
		setName(name);
		setIcon(icon);
	}


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<KitCard> getKitCards() {
        return kitCards;
    }

    public void setKitCards(ArrayList<KitCard> kitCards) {
        this.kitCards = kitCards;
    }

    public ArrayList<Integer> getArrSelect() {
        return arrSelect;
    }

    public void setArrSelect(ArrayList<Integer> arrSelect) {
        this.arrSelect = arrSelect;
    }

    /**
     * Copies the selection into an array for Arrays.toString, so [4, 7] gives "[4, 7]" and an
     * empty list gives "[]".
     */
    public String getStringSelect() {
        Integer[] integers = new Integer[getArrSelect().size()];
        for (int i=0; i<getArrSelect().size(); i++){
            integers[i] = getArrSelect().get(i);
        }
        return Arrays.toString(integers);
    }

    public void setStringSelect(String select) {
        System.out.println("1KitTable-------------"+select);
        // Strips brackets and all whitespace before splitting, so "[4, 7]" becomes "4,7"; select
        // must not be null.
        String s = select.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s", "");
        String[] sb = s.split(",");
        // Replaces the list instead of clearing it, so a list got earlier from getArrSelect keeps
        // its old contents.
        arrSelect = new ArrayList<Integer>();
        for(int i=0; i<sb.length; i++){
            try {
                arrSelect.add(Integer.parseInt(sb[i]));
                System.out.println("2KitTable-------------"+Integer.parseInt(sb[i]));
            } catch (NumberFormatException e) {
                System.out.println("3KitTable-------------");
            }
        }
    }
}
