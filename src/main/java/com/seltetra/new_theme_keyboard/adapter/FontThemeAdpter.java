/*
 * RecyclerView adapter for the font picker, with two kinds of row decided by each FontFreeModel's
 * fromfont value. "system" rows show the font name in a Typeface loaded from the file path held in
 * the model's name. Other rows show a Glide-loaded preview that opens the download flow through
 * FontItemClickListener, except row 0, which shows the text view instead. Clicking a visible text
 * view stores an offline choice in the theme preferences and applies the Typeface through
 * DiyActivity. The single preferences editor is shared with PermissionCallback and
 * DownloadCompleteListener.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Fragment.FontThemeFragment;
import com.seltetra.new_theme_keyboard.Model.FontFreeModel;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;

import java.util.ArrayList;
import java.util.Random;

public class FontThemeAdpter extends RecyclerView.Adapter<FontThemeAdpter.FontViewHolder> {

    public Integer itemName = null;

    public Random random;

    public FontThemeFragment fragment;

    public Context context;

    /**
     * Opened through the fragment's activity, so the fragment must be attached when the adapter is
     * constructed.
     */
    public SharedPreferences prefs;

    /**
     * One editor per adapter, reused by the click handlers here and by PermissionCallback and
     * DownloadCompleteListener; writes become durable only when one of them calls commit().
     */
    public SharedPreferences.Editor edit;

    /**
     * Shared by all rows and overwritten on every bind and click, so it holds the most recently
     * loaded Typeface rather than a per-row value.
     */
    public Typeface fontstyle;

    public ArrayList<FontFreeModel> fontList;

    public int[] placeholderIds = {
            R.drawable.loadingplaceholder,
            R.drawable.loadingplaceholder,
            R.drawable.loadingplaceholder,
            R.drawable.loadingplaceholder,
            R.drawable.loadingplaceholder,
            R.drawable.loadingplaceholder};

    public FontThemeAdpter(Context context , FontThemeFragment fragment, ArrayList<FontFreeModel> fontList) {
        this.context = context;
        this.fragment = fragment;
        this.fontList = fontList;

        prefs = fragment.getActivity().getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE );
        edit = prefs.edit();
    }
    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diy_font, parent, false);

        return new FontViewHolder(itemView);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, final int position) {

        // For "system" rows the model's name is a font file path, which is loaded with
        // Typeface.createFromFile on every bind.
        if(fontList.get(position).getFromfont().equals("system")){
            holder.fontNameView.setVisibility(View.VISIBLE);
            holder.recView.setVisibility(View.VISIBLE);
            holder.previewImage.setVisibility(View.GONE);
            holder.imageContainer.setVisibility(View.GONE);
            fontstyle = Typeface.createFromFile(fontList.get(position).getName());
            holder.fontNameView.setTypeface(fontstyle);
        }else{

            random = new Random();
            random.nextInt(placeholderIds.length - 1);

            // The check mark follows font_path_tmp. A finished or existing download sets it to the
            // font's name, and a text-row click clears it.
            if (fontList.get(position).getName().equals(prefs.getString("font_path_tmp",""))){
                holder.checkImage.setVisibility(View.VISIBLE);
            }else{
                holder.checkImage.setVisibility(View.GONE);
            }

            // Row 0 of an online list is laid out like a system row, with the text view in place
            // of a preview image.
            if(position == 0){
                fontstyle = Typeface.DEFAULT;
                holder.fontNameView.setVisibility(View.VISIBLE);
                holder.recView.setVisibility(View.VISIBLE);
                holder.previewImage.setVisibility(View.GONE);
                holder.imageContainer.setVisibility(View.GONE);
            }

            else {
                holder.previewImage.setVisibility(View.VISIBLE);
                holder.imageContainer.setVisibility(View.VISIBLE);
                holder.fontNameView.setVisibility(View.GONE);
                holder.recView.setVisibility(View.GONE);
            }

            if (context != null) {
                Glide.with(context)
                        .load(fontList.get(position).getPreview_img())
                        .placeholder(R.drawable.blank1)
                        .into(holder.previewImage);

            }

            // The listener sits on the image container, so only rows that show a preview start the
            // permission and download flow.
            holder.imageContainer.setOnClickListener(new FontItemClickListener(this, position, holder));
        }
        // Attached to every row, but it can only be clicked where the text view is visible: system
        // rows and row 0.
        holder.fontNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("akki","font getname==" + fontList.get(position).getName());
                Log.e("akki","font getid ==" + fontList.get(position).getId());
                Utils.isFontStyle = true;
                // These flags mark an offline choice and are the reverse of PermissionCallback's
                // downloaded case (font_select true, offline_font false). Clearing font_path_tmp
                // removes the check mark from every online row.
                edit.putBoolean("font_select",false);
                edit.putBoolean("offline_font",true);
                edit.putInt("selected_pos",position);
                edit.putString("font_name_tmp", fontList.get(position).getName());
                edit.putInt("font_pos_tmp", position);
                edit.putString("font_path_tmp", "");

                // Row 0 resets to the default typeface and, unlike other rows, leaves from_font
                // unchanged.
                if (position == 0) {
                    fontstyle = Typeface.DEFAULT;
                    edit.putString("font_style", "system");
                } else {
                    edit.putString("from_font", "system");
                    edit.putString("font_style", "system");
                    fontstyle = Typeface.createFromFile(fontList.get(position).getName());
                }

                ((DiyActivity) context).setOfflinFont(fontstyle);

                // The choice is committed after it is applied, then the whole list is redrawn so
                // the check marks match the new preferences.
                edit.commit();
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder  {
        public ImageView previewImage,checkImage;
        public TextView fontNameView;
        public View recView;
        public CircleProgressBar progressBar;
        public RelativeLayout imageContainer;
        public FontViewHolder(@NonNull View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(R.id.imageView1);
            imageContainer = itemView.findViewById(R.id.relImage);
            checkImage = itemView.findViewById(R.id.imageView2);
            fontNameView = itemView.findViewById(R.id.text);
            progressBar = itemView.findViewById(R.id.progress_download);
            recView = itemView.findViewById(R.id.rec1);
        }

    }
}
