/*
 * Shows contacts as rows of name and number and lets the user share one as text. getView reuses
 * rows through a tag-held ContactViewHolder and binds the contact at the given position in
 * contacts. A tap on the row or on its share button formats that contact as two lines and hands it
 * to the static ContactListActivity.act. Filtering runs through the single ContactFilter, which
 * builds a fresh list of matching contacts from originalData; publishResults then swaps that list
 * into contacts and redraws, so the two fields share one list only until the first publish.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.ContactModel;
import com.seltetra.new_theme_keyboard.activity.ContactListActivity;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter implements Filterable {
    public Context context;
    public List<ContactModel> contacts;
    public LayoutInflater inflater;
    /**
     * One filter instance serves every getFilter call, so successive constraints all go through
     * the same object.
     */
    public ContactFilter filter = new ContactFilter();
    /**
     * Holds whichever row getView built or reused last; each call overwrites it before returning
     * it.
     */
    public View currentView;


    /**
     * Full unfiltered list that every filter pass reads from; contacts is what is shown and is
     * replaced on each publish.
     */
    public List<ContactModel> originalData = null;

    /**
     * Both fields point at the list passed in, so the full list is shown until a filter result
     * replaces contacts.
     */
    public ContactAdapter(Context context, List<ContactModel> contacts) {
        this.context = context;
        this.contacts = contacts;
        this.originalData = contacts;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public ContactModel getItem(int location) {
        return contacts.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current contacts list, so the same contact gets a different id
        // once filtering moves it.
        return position;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int location, View convertView, ViewGroup parent) {

        currentView = convertView;

        ContactViewHolder holder;

        // A row is inflated only when no recycled view is offered; otherwise the holder stored in
        // the tag spares the findViewById lookups.
        if (convertView == null) {
            holder = new ContactViewHolder();
            currentView = inflater.inflate(R.layout.item_contact, null);
            holder.nameText = (TextView) currentView
                    .findViewById(R.id.textView1);
            holder.numberText = (TextView) currentView
                    .findViewById(R.id.textView2);

            holder.shareButton = (ImageButton) currentView
                    .findViewById(R.id.imageButton1);

            currentView.setTag(holder);
        } else {
            holder = (ContactViewHolder) currentView.getTag();

        }

        //Getting Contact
        final ContactModel contact = contacts.get(location);

        holder.nameText.setText(contact.getName());
        holder.numberText.setText(contact.getNumber());

        // The row text has a space after each colon, and the share button text below has none: for
        // name Ann and number 123, a row tap shares "Name: Ann" and "Contact Number: 123" on two
        // lines.
        currentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String shareText = "Name: " + contact.getName() + "\n" +
                        "Contact Number: " + contact.getNumber();

                // ContactListActivity.act must refer to a live activity whenever a row can be
                // tapped, since it is used here without a check.
                ContactListActivity.act.shareText(shareText);

                notifyDataSetChanged();
            }
        });

        //Share Button Click Handler
        holder.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String shareText = "Name:" + contact.getName() + "\n" +
                        "Contact Number:" + contact.getNumber();

                ContactListActivity.act.shareText(shareText);

                notifyDataSetChanged();
            }
        });

        return currentView;

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    public class ContactViewHolder {
        public TextView nameText;
        public TextView numberText;
        public ImageButton shareButton;

    }

    public class ContactFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            // The constraint must not be null; lowercasing both it and each name makes the match
            // case-insensitive.
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();

            try {
                // Each pass reads the full list, so deleting typed characters widens the result
                // again: typing "jo" and then backing up to "j" brings back every name starting
                // with j.
                final List<ContactModel> list = originalData;
                String filterableString;

                int count = list.size();
                final ArrayList<ContactModel> nlist = new ArrayList<ContactModel>(count);

                for (int i = 0; i < count; i++) {
                    filterableString = list.get(i).getName();
                    // This is a prefix match on the name only: "jo" keeps "John" but not "Mary
                    // Jones", and an empty constraint keeps every contact.
                    if (filterableString.toLowerCase().startsWith(constraint.toString())) {
                        // Matches are copied into new ContactModel objects, so items in the
                        // filtered list are not the instances held in originalData.
                        nlist.add(new ContactModel(filterableString,
                                list.get(i).getNumber(), list.get(i).getType()));
                    }
                }


                // These assignments run only after the whole loop; if anything in it throws,
                // result is returned with its FilterResults defaults rather than partial matches.
                result.values = nlist;
                result.count = nlist.size();
            } catch (Exception e) {

            }

            return result;
        }

        /**
         * Replaces only contacts; originalData keeps the full list for the next pass.
         */
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {

            try {
                // A null values list from a failed pass becomes contacts, and getCount would then
                // throw on the next layout.
                contacts = (ArrayList<ContactModel>) results.values;
                notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }
}
