/*
 * Lists saved clipboard strings for the keyboard. Tapping a row's text passes that clip to the
 * SimpleIME service, which must be this adapter's context, and tapping the delete icon removes the
 * clip. The adapter keeps the list it is given rather than a copy, so removals made here are seen
 * by the code that supplied it.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.service.SimpleIME;

import java.util.ArrayList;

public class ClipboardAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<String> clips = new ArrayList<>();
    public LayoutInflater inflater;

    public ClipboardAdapter(Context context, ArrayList<String> clips) {
        super();
        this.context = context;
        this.clips = clips;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return clips.size();
    }

    public Object getItem(int i) {
        return clips.get(i);
    }

    public long getItemId(int i) {
        return i;
    }


    public View getView(final int pos, View convertView, ViewGroup parent) {

        // The recycled view is ignored, so each call inflates a new row.
        View view = inflater.inflate(R.layout.item_clip, null);

        TextView txt = (TextView) view.findViewById(R.id.clip_txt);
        txt.setText(clips.get(pos));
        ImageView delete= (ImageView) view.findViewById(R.id.img_del);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // pos was fixed when this row was built. notifyDataSetChanged rebuilds the
                    // rows so later taps get current indexes, and an index that is out of range is
                    // caught and ignored.
                    clips.remove(pos);

                    notifyDataSetChanged();
                }catch (Exception e){

                }
            }
        });

        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SimpleIME)context).addClip(clips.get(pos));

            }
        });

        return view;
    }

}
