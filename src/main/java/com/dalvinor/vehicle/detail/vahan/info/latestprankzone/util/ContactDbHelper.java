/*
 * Keeps a local SQLite table named contacts whose rows hold vehicle registration details, through
 * SQLiteOpenHelper, which creates or upgrades the database file on first access. Rows are removed
 * by registration number and read back together as a list of RtoHistoryItem objects.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.history.RtoHistoryItem;

import java.util.ArrayList;

public class ContactDbHelper extends SQLiteOpenHelper {

    public ContactDbHelper(Context context) {
        // Schema version 1; raising it makes onUpgrade run on the next open.
        super(context, "MyDBName.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are declared without types, which SQLite allows, so values keep the type they
        // were stored with. The queries below must use these exact column names.
        db.execSQL(
                "create table contacts " +
                        "( OwnerName,RegisteNumber,MakerModel, RegisterDate,FuelType,VihicalClass,AuthorityRto," +
                        "EnginNo,ChasiNo, InsuranceNumber,Fitupto)"
        );

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping and recreating the table loses every stored row on any upgrade.
        db.execSQL("DROP TABLE IF EXISTS contacts");
        onCreate(db);
    }


    public Integer deleteByRegisterNumber(String regNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the count of deleted rows, 0 when no row has that number; the value is passed as
        // a bound argument rather than joined into the SQL.
        return db.delete("contacts",
                "RegisteNumber = ? ",
                new String[]{regNo});
    }


    public ArrayList<RtoHistoryItem> getAllContacts() {
        ArrayList<RtoHistoryItem> array_list = new ArrayList<RtoHistoryItem>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from contacts", null);
        // An empty table skips the loop and gives an empty list.
        if (res.getCount() != 0) {
            while (res.moveToNext()) {

                String ownerName = res.getString(res.getColumnIndex("OwnerName"));
                String makerModel = res.getString(res.getColumnIndex("MakerModel"));
                String regNo = res.getString(res.getColumnIndex("RegisteNumber"));
                String fuelType = res.getString(res.getColumnIndex("FuelType"));
                String vihicalClass = res.getString(res.getColumnIndex("VihicalClass"));
                String authorityRto = res.getString(res.getColumnIndex("AuthorityRto"));
                String enginNo = res.getString(res.getColumnIndex("EnginNo"));
                String chasiNo = res.getString(res.getColumnIndex("ChasiNo"));
                String insuNo = res.getString(res.getColumnIndex("InsuranceNumber"));
                String fitUp = res.getString(res.getColumnIndex("Fitupto"));
                String regisDate = res.getString(res.getColumnIndex("RegisterDate"));
                // The first argument is always 1, whatever the row.
                RtoHistoryItem historyItem = new RtoHistoryItem(1, ownerName, regNo,
                        makerModel, fuelType, vihicalClass, authorityRto, enginNo, chasiNo,
                        regisDate, insuNo, fitUp);

                array_list.add(historyItem);
            }
        }
        // Only the cursor is closed; the helper keeps holding the database.
        res.close();
        return array_list;
    }
}
