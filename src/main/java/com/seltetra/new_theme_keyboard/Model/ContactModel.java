/*
 * Plain holder for one contact row. ContactListActivity fills it from the phone-number table, with
 * one model per number. name is never null there, because it is replaced with "". type holds the
 * readable label from Phone.getTypeLabel.
 */
package com.seltetra.new_theme_keyboard.Model;

/**
 * One phone contact: display name, number and the number's type label.
 */
public class ContactModel {
    public String name;
    public String number;
    public String type;

    public ContactModel(String name, String number, String type) {
        this.name = name;
        this.number = number;
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public String getNumber() {
        return this.number;
    }

    public String getType() {
        return this.type;
    }
}
