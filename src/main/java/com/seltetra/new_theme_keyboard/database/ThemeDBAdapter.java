/*
 * Reads and writes theme rows (package name, text colour, hint colour, font style) in the
 * ThemeData table kept by ThemeDatabaseHelper, and package rows in a table named appentry. open()
 * must come first: it builds the helper, which creates the folder and table when it can, and keeps
 * one writable handle in db. Methods that use db share that handle, while the others open a new
 * handle through the helper on each call, so closing one does not close the other. recreateDb and
 * deleteTable close db, so open() is needed again before db is used.
 */
package com.seltetra.new_theme_keyboard.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.seltetra.new_theme_keyboard.staticData.Data;

public class ThemeDBAdapter
{
  public static final String KEY_FONT_STYLE = "font_style";
  public static final String KEY_HINT_COLOR = "hint_color";
  public static final String KEY_ID = "id";
  public static final String KEY_NAME = "pkg_name";
  public static final String KEY_TEXT_COLOR = "text_color";
  public static final String TABLE_CONTACTS = "ThemeData";
  
  public SQLiteDatabase db;
  public ThemeDatabaseHelper dbHelper;
  
  public void addfontStyle(String paramString1, String paramString2) {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("pkg_name", paramString1);
    localContentValues.put("font_style", paramString2);
    this.db.insert("ThemeData", null, localContentValues);
  }
  
  public void addtheme(String paramString1, String paramString2, String paramString3, String paramString4) {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("pkg_name", paramString1);
    localContentValues.put("text_color", paramString2);
    localContentValues.put("hint_color", paramString3);
    // Unlike addfontStyle, this stores the font value with Data.FONT_DEF_PATH in front of the
    // given name.
    localContentValues.put("font_style", Data.FONT_DEF_PATH + paramString4);
    this.db.insert("ThemeData", null, localContentValues);
  }
  
  public boolean chkDB()
  {
    boolean flag;
    // rawQuery does not return null on an empty table; there moveToFirst fails and this returns
    // true, so it returns false only with at least one row.
    Cursor localCursor = this.dbHelper.getWritableDatabase().rawQuery("SELECT * FROM ThemeData", null);
    if ((localCursor == null) || (!localCursor.moveToFirst()))
    {
      flag = true;
    }
    else
    {
      localCursor.getInt(0);
      flag = false;
    }
    return flag;
  }
  
  public void close() throws Exception {
    this.db.close();
  }
  
  /**
   * The id is bound as a string argument. The handle closed afterwards is the one the helper just
   * opened, not db.
   */
  public void deleteColor(String paramString) {
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.getWritableDatabase();
    localSQLiteDatabase.delete("ThemeData", "id = ?", new String[] { String.valueOf(paramString) });
    localSQLiteDatabase.close();
  }
  
  public boolean deletePkgFromTable(String paramString)
  {
    try
    {
      // Any exception, SQL or otherwise, is reported as false instead of propagating.
      this.db.execSQL("delete FROM appentry where pkg_name = ?;", new Object[] { paramString });
      return true;
    }
    catch (Exception localException)
    {
      return false;
    }
  }
  
  public boolean deleteTable()
  {
    Log.e("nilo", "deleteTable");
    boolean flag;
    try
    {
    	// deleteDB closes the helper's latest handle, deletes the database file and then tries to
    	// remove its folder. db is closed on every path: an SQLiteException gives false, and any
    	// other throwable is rethrown after the close.
    	dbHelper.deleteDB();
      SQLiteDatabase db1 = this.db;
      if (db1 != null)
      {	
    	db1.close();
      }
      flag = true;
      
    }
    catch (SQLiteException localSQLiteException)
    {
      SQLiteDatabase db1 = this.db;
      if (db1 != null)
      {	
    	db1.close();
      }
      flag = false;

    }
    catch (Throwable localThrowable)
    {
      SQLiteDatabase db1 = this.db;
      if (db1 != null)
      {
        db1.close();
      }
      throw localThrowable;
    }
    return flag;
  }
  
  public boolean deletetheme()
  {
    boolean flag = true;
    SQLiteDatabase localSQLiteDatabase;
    try
    {
      localSQLiteDatabase = this.dbHelper.getWritableDatabase();
      // Removes every row but keeps the table. If the file cannot be opened, getWritableDatabase
      // returns null, and the resulting exception is caught, so the result is false.
      localSQLiteDatabase.execSQL("delete from ThemeData");
      
    }
    catch (Exception localException)
    {
      flag = false;
    }
    return flag;
  }
  
  public Cursor getData() {
    return this.db.rawQuery("select _id,pkg_name from appentry;", null);
  }
  
  public String getFontStyle(String paramString) {
    Cursor localCursor = this.dbHelper.getReadableDatabase().query("ThemeData", new String[] { "id", "font_style" }, "pkg_name=?", new String[] { paramString }, null, null, null, null);
    // A matching row must exist. With none, the cursor stays before the first row and getString
    // throws; with several, the first row's value is returned.
    if ((localCursor != null) && (localCursor.getCount() > 0)) {
      localCursor.moveToFirst();
    }
    return localCursor.getString(1);
  }
  
  public String getHintColor(String paramString) {
    Cursor localCursor = this.dbHelper.getReadableDatabase().query("ThemeData", new String[] { "id", "hint_color" }, "pkg_name=?", new String[] { paramString }, null, null, null, null);
    // moveToFirst returns false when nothing matches, and getString then throws, so a row for the
    // package must exist.
    if (localCursor != null) {
      localCursor.moveToFirst();
    }
    return localCursor.getString(1);
  }
  
  public boolean getId(String paramString) {
    Cursor localCursor = this.dbHelper.getReadableDatabase().query("ThemeData", new String[] { "id", "hint_color" }, "pkg_name=?", new String[] { paramString }, null, null, null, null);
    return (localCursor != null) && (localCursor.getCount() > 0);
  }
  
  public String getPackName() {
    Cursor localCursor = this.db.query("ThemeData", new String[] { "id", "pkg_name" }, null, null, null, null, null);
    if (localCursor != null) {
      localCursor.moveToFirst();
    }
    String str = "";
    // With an empty table the result is "", otherwise it is the pkg_name of the first row in query
    // order.
    if (localCursor.getCount() > 0) {
      str = localCursor.getString(1);
    }
    return str;
  }
  
  public String getTextColor(String paramString)
  {
    Cursor localCursor = this.dbHelper.getReadableDatabase().query("ThemeData", new String[] { "id", "text_color" }, "pkg_name=?", new String[] { paramString }, null, null, null, null);
    if ((localCursor != null) && (localCursor.getCount() > 0)) {
      localCursor.moveToFirst();
    }
    return localCursor.getString(1);
  }
  
  public boolean insertPkgIntoTable(String paramString)
  {
    try
    {
    	db.execSQL("insert into appentry (pkg_name) values(?);", new Object[] { paramString });
      return true;
    }
    catch (Exception localException)
    {
      return false;
    }
  }
  
  public boolean isColumnExists(String paramString) {
    Cursor localCursor = null;
    try
    {
      localCursor = this.db.rawQuery("PRAGMA table_info(ThemeData)", null);
      int i = localCursor.getColumnIndexOrThrow("name");
      while (true) {
        if (!localCursor.moveToNext()) {
          return false;
        }
        String str = localCursor.getString(i);
        if (str.equals(paramString)) {
          return true;
        }
      }
    }
    finally {
      localCursor.close();
    }
  }
  
  public ThemeDBAdapter open()
    throws Exception
  {
	  ThemeDatabaseHelper local1 =new ThemeDatabaseHelper();
      dbHelper = local1;
	  try
	  {
		  // getWritableDatabase returns null when the file cannot be opened, for example when the
		  // folder could not be made, so db may be null after open() returns.
		  db = this.dbHelper.getWritableDatabase();
	  }
	  catch (Exception e)
	  {
	  }
	  
    return this;
  }
  
  public boolean recreateDb()
  {
    Log.e("nilo", "deleteTable");
    boolean flag;
    try
    {
    	// A new helper re-creates the folder, file and table if they are gone, and closes its own
    	// handle. db is then closed and not reopened, so call open() before using db again.
    	dbHelper =new ThemeDatabaseHelper();
      SQLiteDatabase db1 = this.db;
      if (db1 != null)
      {	
    	db1.close();
      }
      flag = true;
      
    }
    catch (SQLiteException localSQLiteException)
    {
      SQLiteDatabase db1 = this.db;
      if (db1 != null)
      {	
    	db1.close();
      }
      flag = false;

    }
    catch (Throwable localThrowable)
    {
      SQLiteDatabase db1 = this.db;
      if (db1 != null)
      {
        db1.close();
      }
      throw localThrowable;
    }
    return flag;
  }
}
