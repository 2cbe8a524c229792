/*
 * Click handler for a downloadable font row. It keeps the adapter, row position and view holder
 * that later callbacks read, and passes a PermissionCallback built from itself to
 * PermissionManager along with the write-storage permission.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.Manifest;
import android.view.View;

import com.seltetra.new_theme_keyboard.permission.PermissionManager;

public class FontItemClickListener implements View.OnClickListener {
    public final FontThemeAdpter adapter;
    /**
     * Fixed when the row is bound; the callbacks index fontList with this value.
     */
    final public int position;
    public final FontThemeAdpter.FontViewHolder viewHolder;

    public FontItemClickListener(FontThemeAdpter adapter, int position, FontThemeAdpter.FontViewHolder viewHolder)
    {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        PermissionManager.doPermissionTask(adapter.fragment.getActivity(), new PermissionCallback(this), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

    }

}
