/*
 * Defines the SQLite schema for the app's local store: seven tables whose names are public
 * constants used by DAO. Each table has an autoincrement _id as its first column and data columns
 * after it. SQLiteOpenHelper calls onCreate when the database named by DB_NAME does not exist yet,
 * and onCreate creates all seven tables. onUpgrade is empty, so raising DB_VERSION would change no
 * tables.
 */
package com.zalrovik.sos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "sos8";
    private static final int DB_VERSION = 1;
    public static final String PhoneTable ="PhoneTable";
    public static final String CategoryActionTable ="CategoryActionTable";
    public static final String ActionTable ="ActionTable";
    public static final String InfoTable ="InfoTable";
    public static final String CountryTable ="CountryTable";
    public static final String CityTable ="CityTable";
    public static final String KitTable ="KitTable";

    /**
     * DAO reads these columns by index, so their order is a contract: _id is 0, id is 1, and so on
     * up to country at 8.
     */
    private static final String CREATE_PhoneTable =
            "create table " + PhoneTable + " ( "
                    + "_id"+" integer primary key autoincrement, "
                    + "id INTEGER, "
                    + "idCity INTEGER, "
                    + "idRegion INTEGER,"
                    + "phone TEXT, "
                    + "namePhone INTEGER, "
                    + "iconPhone INTEGER, "
                    + "infoPhone INTEGER,"
                    + "country TEXT"
                    +")";

    private static final String CREATE_CategoryActionTable =
            "create table " + CategoryActionTable + " ( "
                    + "_id"+" integer primary key autoincrement, "
                    + "id INTEGER, "
                    + "name TEXT,"
                    + "icon TEXT"
                    +")";

    private static final String CREATE_ActionTable =
            "create table " + ActionTable + " ( "
                    + "_id"+" integer primary key autoincrement, "
                    + "id INTEGER, "
                    + "category TEXT, "
                    + "name TEXT, "
                    + "info TEXT"
                    +")";

    /**
     * DAO deletes this table's rows before each write, so it holds at most one row.
     */
    private static final String CREATE_InfoTable =
            "create table " + InfoTable + " ( "
                    + "_id"+" integer primary key autoincrement, "
                    + "idCountry INTEGER,"
                    + "idCity INTEGER"
                    +")";

    private static final String CREATE_CountryTable =
            "create table " + CountryTable + " ( "
                    + "_id"+" integer primary key autoincrement, "
                    + "id INTEGER,"
                    + "idCapital INTEGER,"
                    + "name TEXT"
                    +")";

    private static final String CREATE_CityTable =
            "create table " + CityTable + " ( "
                    + "_id"+" integer primary key autoincrement, "
                    + "id INTEGER,"
                    + "idCountry INTEGER,"
                    + "name TEXT"
                    +")";

    /**
     * idCategory stores a position in Model's category kit list, not an id read from a card.
     */
    private static final String CREATE_KitTable =
            "create table " + KitTable + " ( "
                    + "_id"+" integer primary key autoincrement, "
                    + "idCategory INTEGER,"
                    + "arrSelect TEXT"
                    +")";

    public DbOpenHelper(Context context) {
        super(context,DB_NAME,null,DB_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction when it first creates the file, so if any
     * statement throws, the creation is rolled back.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_PhoneTable);
        db.execSQL(CREATE_CategoryActionTable);
        db.execSQL(CREATE_ActionTable);
        db.execSQL(CREATE_InfoTable);
        db.execSQL(CREATE_CountryTable);
        db.execSQL(CREATE_CityTable);
        db.execSQL(CREATE_KitTable);
    }
}
