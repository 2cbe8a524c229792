/*
 * Lets the user pick a phone number from the device contacts and types the chosen entry into the
 * app the keyboard serves. onCreate registers the instance in act and asks for READ_CONTACTS.
 * loadContacts runs only once the permission is granted and fills the list. A row click reaches
 * shareText through act. shareText closes the screen, then commits the text through SimpleIME's
 * current input connection.
 */
package com.seltetra.new_theme_keyboard.activity;

import android.Manifest;
import android.database.Cursor;
import android.inputmethodservice.InputMethodService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.ContactModel;
import com.seltetra.new_theme_keyboard.adapter.ContactAdapter;
import com.seltetra.new_theme_keyboard.permission.PermissionManager;
import com.seltetra.new_theme_keyboard.service.SimpleIME;

import java.util.ArrayList;

// Contact picker opened from the keyboard: a picked contact is typed into the field the keyboard serves.
public class ContactListActivity extends AppCompatActivity {
    /** Read by ContactAdapter's row clicks. */
    public static ContactListActivity act;
    public ListView listView;
    public TextView emptyText;
    public ArrayList<ContactModel> contacts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so rows can reach this instance as soon as they exist.
        act = this;
        setContentView(R.layout.activity_contact_list);
        listView = findViewById(R.id.contact_list);
        emptyText = findViewById(R.id.contact_empty);
        // Shown by the list while it has no adapter or no rows.
        listView.setEmptyView(emptyText);
        findViewById(R.id.contact_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        PermissionManager.doPermissionTask(this, new PermissionManager.callBack() {
            public void doNext() {
                // Runs only once READ_CONTACTS is granted, because the query below needs it.
                loadContacts();
            }

            public void noPermission(boolean granted) {
                // With no rows yet, the empty view explains why the list is blank.
                if (contacts.isEmpty()) {
                    emptyText.setText("Allow contacts access to pick a contact.");
                }
            }
        }, new String[]{Manifest.permission.READ_CONTACTS});
    }

    public void loadContacts() {
        // Cleared first, so a repeated load replaces the rows instead of adding to them.
        contacts.clear();
        // The projection order fixes the indices read below: 0 is name, 1 is number, 2 is type, 3
        // is label. Rows are sorted by name, ignoring case.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.LABEL},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // For the custom type, getTypeLabel uses the LABEL column; otherwise it gives the
                // standard label for the type code.
                String type = ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(), cursor.getInt(2), cursor.getString(3)).toString();
                // Each phone number is its own row, so a contact with two numbers appears twice. A
                // missing name becomes "", while the number is passed through as is.
                contacts.add(new ContactModel(cursor.getString(0) == null ? "" : cursor.getString(0), cursor.getString(1), type));
            }
            // Closed after the loop. An exception inside the loop would leave the cursor open.
            cursor.close();
        }
        // The adapter is set even for an empty list, so the empty view takes over.
        listView.setAdapter(new ContactAdapter(this, contacts));
        // Replaces the permission hint once a load has run. It is only visible when no rows were
        // found.
        emptyText.setText("No contacts");
    }

    /** Closes this screen, then types the text into the app the keyboard was opened from once it is bound to it again. */
    public void shareText(final String text) {
        // Finishing first returns focus to the previous app, so its field can reconnect to the
        // keyboard.
        finish();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                InputMethodService ims = SimpleIME.ims;
                // Read only when the delayed task runs. If the keyboard service is gone by then,
                // or has no connection, the text is dropped without notice.
                InputConnection connection = ims == null ? null : ims.getCurrentInputConnection();
                if (connection != null) {
                    // A cursor position of 1 puts the cursor just after the inserted text.
                    connection.commitText(text, 1);
                }
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        // Cleared only if act still points here, so a newer instance that has replaced it keeps
        // its reference.
        if (act == this) {
            act = null;
        }
        super.onDestroy();
    }
}
