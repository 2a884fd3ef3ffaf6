/*
 * Copies the lists and settings held by the Model singleton into SQLite tables and reads them
 * back. Each save method deletes every row of its table and then writes one row per item in the
 * current Model list. Each load method appends every row of its table to the matching Model list,
 * reading columns by position; position 0 is the autoincrement _id, so data starts at 1. init must
 * run first, because every method uses the static db it opens. Load methods swallow exceptions and
 * return false in every case, so their result tells the caller nothing.
 */
package com.zalrovik.sos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalrovik.sos.model.ActionCard;
import com.zalrovik.sos.model.CategoryActionCard;
import com.zalrovik.sos.model.CityCard;
import com.zalrovik.sos.model.CountryCard;
import com.zalrovik.sos.model.Model;
import com.zalrovik.sos.model.PhoneCard;

public class DAO {
    private static DAO instance;
    /**
     * Both are static and are set only by init; if opening fails they keep whatever they held
     * before, which is null on first use.
     */
    static DbOpenHelper dbOpenHelper;
    static SQLiteDatabase db;

    private DAO() {
    }

    /**
     * synchronized so that two threads calling this on first use cannot each create their own
     * instance.
     */
    public static synchronized DAO getInstance() {
        if (instance == null) {
            instance = new DAO();
        }
        return instance;
    }

    /**
     * Opens the database through DbOpenHelper, which creates the tables when the file is new; any
     * failure is only printed.
     */
    void init(Context context){
        try {
            dbOpenHelper =new DbOpenHelper(context);
            db=dbOpenHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveInfoTable() {
        // Clearing before the insert keeps this table at exactly one row: the current country and
        // city.
        db.delete(DbOpenHelper.InfoTable, null, null);
        ContentValues cv = new ContentValues();
        cv.put("idCountry", String.valueOf(Model.getInstance().getCurIdCountry()));
        cv.put("idCity", String.valueOf(Model.getInstance().getCurIdCity()));
        db.insert(DbOpenHelper.InfoTable, null, cv);
    }

    public boolean loadInfoTable() {
        try {
            Cursor c = db.query(DbOpenHelper.InfoTable, null, null, null, null, null, null);
            if (c.moveToFirst()) {
                do {
                    // Column 0 is _id, so 1 and 2 are idCountry and idCity; if several rows were
                    // ever present, the last row read wins.
                    Model.getInstance().setCurIdCountry(c.getInt(1));
                    Model.getInstance().setCurIdCity(c.getInt(2));
                } while (c.moveToNext());
            }
            if (c != null && !c.isClosed()) {c.close();}
        } catch (Exception e) {}
        return false;
    }

    public void savePhoneTable() {
        db.delete(DbOpenHelper.PhoneTable, null, null);
        // One ContentValues is reused; every pass overwrites the same eight keys, so nothing from
        // one card is left in the next card's row.
        ContentValues cv = new ContentValues();
        for (PhoneCard card : Model.getInstance().getPhoneCards()) {
            cv.put("id", String.valueOf(card.getId()));
            cv.put("idCity", String.valueOf(card.getIdCity()));
            cv.put("idRegion", String.valueOf(card.getIdRegion()));
            cv.put("phone", card.getPhone());
            cv.put("namePhone", card.getNamePhone());
            cv.put("iconPhone", card.getIconPhone());
            cv.put("infoPhone", card.getInfoPhone());
            cv.put("country", card.getCountry());
            db.insert(DbOpenHelper.PhoneTable, null, cv);
        }
    }

    public boolean loadPhoneTable() {
        try {
            Cursor c = db.query(DbOpenHelper.PhoneTable, null, null, null, null, null, null);
            if (c.moveToFirst()) {
                do {
                    // Rows are appended, not substituted, so loading twice without emptying the
                    // list doubles every card; the indices 1 to 8 follow the column order in
                    // DbOpenHelper.
                    Model.getInstance().getPhoneCards().add(new PhoneCard(c.getInt(1),c.getInt(2),c.getInt(3),c.getString(4),c.getString(5),c.getString(6),c.getString(7),c.getString(8)));
                } while (c.moveToNext());
            }
            if (c != null && !c.isClosed()) {c.close();}
        } catch (Exception e) {}
        return false;
    }

    public void saveCategoryActionTable() {
        db.delete(DbOpenHelper.CategoryActionTable, null, null);
        ContentValues cv = new ContentValues();
        for (CategoryActionCard card : Model.getInstance().getCategoryActionCards()) {
            cv.put("id", String.valueOf(card.getId()));
            // String.valueOf turns a null name or icon into the text "null", which is what a later
            // load then reads back.
            cv.put("name", String.valueOf(card.getName()));
            cv.put("icon", String.valueOf(card.getIcon()));
            db.insert(DbOpenHelper.CategoryActionTable, null, cv);
        }
    }

    public boolean loadCategoryActionTable() {
        try {
            Cursor c = db.query(DbOpenHelper.CategoryActionTable, null, null, null, null, null, null);
            if (c.moveToFirst()) {
                do {
                    Model.getInstance().getCategoryActionCards().add(new CategoryActionCard(c.getInt(1),c.getString(2),c.getString(3)));
                } while (c.moveToNext());
            }
            if (c != null && !c.isClosed()) {c.close();}
        } catch (Exception e) {}
        return false;
    }

    public void saveActionTable() {
        db.delete(DbOpenHelper.ActionTable, null, null);
        ContentValues cv = new ContentValues();
        for (ActionCard card : Model.getInstance().getActionCards()) {
            cv.put("id", String.valueOf(card.getId()));
            cv.put("category", card.getCategory());
            cv.put("name", card.getName());
            cv.put("info", card.getInfo());
            db.insert(DbOpenHelper.ActionTable, null, cv);
            System.out.println("info----------------"+card.getInfo());
        }
    }

    public boolean loadActionTable() {
        try {
            Cursor c = db.query(DbOpenHelper.ActionTable, null, null, null, null, null, null);
            if (c.moveToFirst()) {
                do {
                    // Column 1 is id and 2 to 4 are category, name and info, matching the order
                    // they are written in saveActionTable.
                    Model.getInstance().getActionCards().add(new ActionCard(c.getInt(1),c.getString(2),c.getString(3),c.getString(4)));
                } while (c.moveToNext());
            }
            if (c != null && !c.isClosed()) {c.close();}
        } catch (Exception e) {}
        return false;
    }

    public void saveCountryTable() {
        db.delete(DbOpenHelper.CountryTable, null, null);
        ContentValues cv = new ContentValues();
        for (CountryCard card : Model.getInstance().getCountryCards()) {
            cv.put("id", String.valueOf(card.getId()));
            cv.put("idCapital", String.valueOf(card.getIdCapital()));
            cv.put("name", card.getName());
            db.insert(DbOpenHelper.CountryTable, null, cv);
            System.out.println("saveCountryTable---------------"+card.getName());
        }
    }

    public boolean loadCountryTable() {
        try {
            Cursor c = db.query(DbOpenHelper.CountryTable, null, null, null, null, null, null);
            if(c.moveToFirst()) {
                do {
                    System.out.println("loadCountryTable---------------"+Model.getInstance().getCountryCards().size());
                    Model.getInstance().getCountryCards().add(new CountryCard(c.getInt(1),c.getInt(2),c.getString(3)));
                } while (c.moveToNext());
            }
            if (c != null && !c.isClosed()) {c.close();}
        } catch (Exception e) {
            System.out.println("loadCountryTable---------------"+Model.getInstance().getCountryCards().size());
        }
        System.out.println("4getCountryCards---------------"+Model.getInstance().getCountryCards().size());
        return false;
    }

    public void saveCityTable() {
        db.delete(DbOpenHelper.CityTable, null, null);
        ContentValues cv = new ContentValues();
        for (CityCard card : Model.getInstance().getCityCards()) {
            cv.put("id", String.valueOf(card.getId()));
            cv.put("idCountry", String.valueOf(card.getIdCountry()));
            cv.put("name", String.valueOf(card.getName()));
            db.insert(DbOpenHelper.CityTable, null, cv);
        }
    }

    public boolean loadCityTable() {
        try {
            Cursor c = db.query(DbOpenHelper.CityTable, null, null, null, null, null, null);
            if(c.moveToFirst()) {
                do {
                    Model.getInstance().getCityCards().add(new CityCard(c.getInt(1),c.getInt(2),c.getString(3)));
                } while (c.moveToNext());
            }
            if (c != null && !c.isClosed()) {c.close();}
        } catch (Exception e) {}
        return false;
    }

    public void saveKitTable() {
        db.delete(DbOpenHelper.KitTable, null, null);
        ContentValues cv = new ContentValues();
        // The row key is the loop index, so three cards give rows with idCategory 0, 1 and 2, each
        // holding that card's selection text.
        for (int i=0; i< Model.getInstance().getCategoryKitCards().size(); i++) {
            cv.put("idCategory", String.valueOf(i));
            cv.put("arrSelect", Model.getInstance().getCategoryKitCards().get(i).getStringSelect());
            db.insert(DbOpenHelper.KitTable, null, cv);
            System.out.println("saveKitTable-------------"+String.valueOf(i)+"--"+Model.getInstance().getCategoryKitCards().get(i).getStringSelect());
        }
    }

    /**
     * The category kit cards must already exist in Model, in the same order as when saved. Each
     * row is applied to the card at position idCategory. For example, a row with idCategory 2
     * updates the third card. A row whose index is past the list end is skipped.
     */
    public boolean loadKitTable() {
        Cursor c = null;
        try {
            c = db.query(DbOpenHelper.KitTable, null, null, null, null, null, null);
            if(c.moveToFirst()) {
                do {
                    // continue inside a do-while jumps to the moveToNext test, so a skipped row
                    // still advances the cursor instead of looping on it.
                    if (c.getInt(1) >= Model.getInstance().getCategoryKitCards().size()) continue;
                    Model.getInstance().getCategoryKitCards().get(c.getInt(1)).setStringSelect(c.getString(2));
                    System.out.println("loadKitTable-------------"+c.getInt(1)+"--"+c.getString(2));
                    System.out.println("1loadKitTable-------------"+Model.getInstance().getCategoryKitCards().get(c.getInt(1)).getArrSelect().size());
                } while (c.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            if (c != null && !c.isClosed()) {c.close();}
        }
        return false;
    }

}
