/*
 * Reads and writes single values in one private SharedPreferences file named "var_" followed by
 * the package name. Every method reopens that file and keeps it in prefs, so each call stands
 * alone. The getters return "", 0 or false for a missing key and also when any exception is
 * thrown. The setters write with commit, which blocks until the value is stored.
 */
package com.seltetra;

import android.content.Context;
import android.content.SharedPreferences;

public class SFun {
    public SharedPreferences prefs;
    public Context context;

    /**
     * Only the context is kept here and is used later, so a context that is not yet ready for
     * preference access can still be passed as long as no getter or setter runs before it is.
     */
    public SFun(Context cxt) {
        context = cxt;
    }

    public String getVar(String att_name) {
        try {
            prefs = context.getSharedPreferences("var_" + context.getPackageName(), Context.MODE_PRIVATE);
            return prefs.getString(att_name, "");
        } catch (Exception e) {
            return "";
        }
    }

    public int getTimeVar(String att_name) {
        try {
            prefs = context.getSharedPreferences("var_" + context.getPackageName(), Context.MODE_PRIVATE);
            return prefs.getInt(att_name, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean getboolvalue(String att_name) {
        try {
            prefs = context.getSharedPreferences("var_" + context.getPackageName(), Context.MODE_PRIVATE);
            return prefs.getBoolean(att_name, false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike the int and boolean setters, this one has no try, so any exception from opening or
     * writing the file reaches the caller.
     */
    public void setVar(String att_name, String att_value) {
        prefs = context.getSharedPreferences("var_" + context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(att_name, att_value);
        edit.commit();
    }

    public void setTimeVar(String att_name, int att_value) {
        try {
            prefs = context.getSharedPreferences("var_" + context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(att_name, att_value);
            edit.commit();
        } catch (Exception e) {
        }
    }

    public void setboolvalue(String att_name, boolean att_value) {
        try {
            prefs = context.getSharedPreferences("var_" + context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(att_name, att_value);
            edit.commit();
        } catch (Exception e) {
        }
    }
}
