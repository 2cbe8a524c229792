/*
 * Builds one promo card from the entry at index 1 of the shared Glob.Big_native list. It inflates
 * viewpager_top_view, fills the icon, title and a fixed rating, and wires the install button to
 * open that entry's app link. When the list is null or too short nothing is filled or wired, so
 * the card keeps its layout defaults and the button does nothing.
 */
package com.seltetra.new_theme_keyboard.moreapps.fm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.moreapps.AppAddDataList;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

import java.util.ArrayList;

public class SecondFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.viewpager_top_view, container, false);
        final ImageView imgLogo = view.findViewById(R.id.img_logo);
        final TextView txtTitle = view.findViewById(R.id.txt_title);
        final TextView txtStar = view.findViewById(R.id.txt_star);
        final Button install = view.findViewById(R.id.txt_install);
        final ArrayList<AppAddDataList> arrayList = Glob.Big_native;
        // size() > 2 is required before index 1 is read, so a list of exactly two entries leaves
        // this card unfilled and its button inactive.
        if (arrayList != null && arrayList.size() > 2) {
            Glide.with(this.getActivity()).load(arrayList.get(1).getNative_icon()).into(imgLogo);
            txtTitle.setText(arrayList.get(1).getNative_title());
            // The rating is a fixed string, not read from the entry.
            txtStar.setText("4.6");
            install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Connectivity is checked at click time, not when the card is built; when
                    // Glob.isOnline reports false, a toast is shown instead of opening anything.
                    Boolean isOnline = Glob.isOnline(getActivity());
                    if (isOnline) {
                        try {

                            // The link is read from Glob.Big_native again here rather than from
                            // the captured arrayList, so it reflects the list's content at click
                            // time.
                            Uri uri = Uri.parse(Glob.Big_native.get(1).getApp_link());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task. Any
                            // exception from parsing or launching is caught and ignored, leaving
                            // the user on this card with no message.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);

                        } catch (Exception ew) {

                        }
                    } else {
                        Toast.makeText(getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
        return view;
    }


}
