/*
 * Manages a SQLite file named ThemeDataManager inside the folder Data.Database_path, opened by
 * path. The constructor makes the folder if needed, creates the file and the ThemeData table, then
 * closes its handle. Each later getReadableDatabase or getWritableDatabase call opens a new handle
 * and stores it in db, and close and deleteDB act only on that latest handle.
 */
package com.seltetra.new_theme_keyboard.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.seltetra.new_theme_keyboard.staticData.Data;

import java.io.File;

public class ThemeDatabaseHelper
{
  public static final String DATABASE_FILE_PATH = Data.Database_path;
  public static final String DATABASE_NAME = "ThemeDataManager";
  public static final String KEY_FONT_STYLE = "font_style";
  public static final String KEY_HINT_COLOR = "hint_color";
  public static final String KEY_ID = "id";
  public static final String KEY_NAME = "pkg_name";
  public static final String KEY_TEXT_COLOR = "text_color";
  public static final String TABLE_CONTACTS = "ThemeData";
  public String createTableSql = "CREATE TABLE ThemeData (id INTEGER PRIMARY KEY, pkg_name TEXT, text_color TEXT, hint_color TEXT, font_style TEXT)";
  
  public SQLiteDatabase db;
  
  public ThemeDatabaseHelper()
  {	
    try
    {
      File localFile1 = new File(DATABASE_FILE_PATH);
      
      if (localFile1.exists()) {
        db = SQLiteDatabase.openOrCreateDatabase(DATABASE_FILE_PATH + File.separator + DATABASE_NAME, null);
        createTables();
      }
      else {
        localFile1.mkdirs();
        // When mkdirs still leaves no folder, the else branch tries again but opens nothing, so db
        // stays null and no table is created.
        if (localFile1.exists())
        {
          db = SQLiteDatabase.openOrCreateDatabase(DATABASE_FILE_PATH + File.separator + DATABASE_NAME, null);
          createTables();
        }
        else
        {
          localFile1.mkdirs();
        }
      }
    }
    catch (SQLiteException localSQLiteException)
    {
      Log.e("ThemeDatabaseHelper", "error -- " + localSQLiteException.getMessage(), localSQLiteException);
    }
    catch (Throwable localThrowable)
    {
      if (db != null) {
        db.close();
      }
      throw localThrowable;
    }
    // db is closed even on success, so it refers to a closed handle until a get...Database call
    // replaces it.
    if (db != null) {
      db.close();
    }
  }

  
  public void close() {
    if (db != null) {
      db.close();
    }
  }
  
  public void createTables() {
    try {
      // The statement has no IF NOT EXISTS, so it throws when the table is already there. That
      // SQLException is swallowed, which lets every construction call this on an existing file.
      db.execSQL(createTableSql);
    } catch (SQLException e) {
      
    }
  }
  
  public void deleteDB() {
    try {
      db.close();
      // File.delete only removes an empty folder, so the database file is deleted first.
      SQLiteDatabase.deleteDatabase(new File(DATABASE_FILE_PATH + File.separator + DATABASE_NAME));
      File localFile1 = new File(Data.Database_path + "/");
      if (localFile1.exists()) {
        if (localFile1.delete()) {
          Log.e("nilo", "file deleted");
        } else {
          Log.e("nilo", "file not deleted");
        }
      }
    } catch (SQLException localSQLException) {
      
    }
  }
  
  public SQLiteDatabase getReadableDatabase() {
    // A failure here is thrown to the caller.
    db = SQLiteDatabase.openDatabase(DATABASE_FILE_PATH + File.separator + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
    return db;
  }
  
  public SQLiteDatabase getWritableDatabase() {
    try {
      // The file must already exist, and on failure null is returned.
      db = SQLiteDatabase.openDatabase(DATABASE_FILE_PATH + File.separator + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    } catch (Exception localException) {
      return null;
    }
    return db;
  }
}
