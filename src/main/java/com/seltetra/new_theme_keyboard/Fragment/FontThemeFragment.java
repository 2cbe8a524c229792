/*
 * Loads a list of fonts from a web endpoint and shows it in a four-column grid, with a built-in
 * "Default" entry first. onCreateView inflates the views and checks connectivity, then either
 * calls loadFonts or shows the no-internet layout; tapping the refresh view repeats that check.
 * loadFonts posts form parameters through one Volley queue, parses the "font_list" array into
 * fontitems and tells the adapter to redraw. When the page becomes visible, setMenuVisibility sets
 * static Data flags and has the host DiyActivity show its settings panel with font-related titles.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.balysv.materialripple.MaterialRippleLayout;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.CustomBgTitle;
import com.seltetra.new_theme_keyboard.Model.FontFreeModel;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.adapter.FontThemeAdpter;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FontThemeFragment extends Fragment {
    public View rootView;

    public RecyclerView recyclerView;
    public FontThemeAdpter adapter;
    /**
     * Backing list shared with the adapter; onCreateView swaps in a new empty list each time the
     * view is built, and loadFonts appends to it without clearing.
     */
    public ArrayList<FontFreeModel> fontitems = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Set from the size of the last response; if it is true when the view is rebuilt, onCreateView
     * skips the network load and only asks the adapter to redraw.
     */
    public boolean isEnded = false;
    /**
     * Only the one-argument constructor fills this. With the no-argument constructor it stays
     * null, so no adapter is attached and setMenuVisibility skips the activity calls.
     */
    public Context context;
    public RelativeLayout noInternetLayout;
    public MaterialRippleLayout refreshLayout;
    public ArrayList<CustomBgTitle> bgTitles;
    private RequestQueue requestQueue;

    public FontThemeFragment(Context context){
        this.context = context;
    }

    public FontThemeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_diy_font, container, false);
        recyclerView = rootView.findViewById(R.id.gridView1);
        progressBar = rootView.findViewById(R.id.progress);
        noInternetLayout = rootView.findViewById(R.id.NoInternetlayout);
        refreshLayout = rootView.findViewById(R.id.refresh_layout_click);
        fontitems = new ArrayList<FontFreeModel>();
        // Four cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(
                getActivity(), 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 0, false));
        // The adapter needs the stored context, so the grid has no adapter when context is null.
        if (isAdded() && context!=null) {
            adapter = new FontThemeAdpter(context, this,fontitems);
            recyclerView.setAdapter(adapter);
        }
        if (!isEnded) {
            if (Utils.isNetworkAvailable(getContext())) {
                hideNetwordErrorLayout();
                progressBar.setVisibility(View.VISIBLE);
                loadFonts();
            } else {
                progressBar.setVisibility(View.GONE);
                showNetwordErrorLayout();
            }
        }else{
            if(adapter!=null && isAdded()){
                adapter.notifyDataSetChanged();
            }
        }

        // A retry re-checks the network; with no connection it never calls loadFonts and keeps the
        // error layout visible.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(getContext())) {
                    hideNetwordErrorLayout();
                    progressBar.setVisibility(View.VISIBLE);
                    loadFonts();
                }
                else {
                    progressBar.setVisibility(View.GONE);
                    showNetwordErrorLayout();

                }
            }
        });
        return rootView;
    }
   /**
    * Each call adds another "Default" entry plus every received font to fontitems. The list is not
    * emptied first, so repeated refreshes make it longer.
    */
   public void loadFonts(){
        progressBar.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(Request.Method.POST, "https://www.keyboard-api.example/Phones_Keyboard/phones_keyboard.php", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseString =(String) response;
                // Parsing and the adapter update run only while the fragment is attached.
                if (isAdded()) {
                    try {
                        if (responseString != null) {
                            JSONObject jsonObject=new JSONObject(responseString);
                            JSONArray jsonArray=jsonObject.getJSONArray("font_list");
                            // a list of at most one entry means there is nothing more to load
                            if (jsonArray.length() <= 1) {
                                isEnded = true;
                            } else {
                                isEnded = false;
                            }

                            // This placeholder is replaced on every loop pass before it is read.
                            JSONObject jsonObjectfirst = new JSONObject();

                            // The default entry has empty thumbnail, file and id, so it always
                            // sits at position 0. With 3 fonts in the response, the adapter sees 4
                            // items.
                            fontitems.add(new FontFreeModel("Default", "online","", "",""));
                            for (int j = 0; j < jsonArray.length(); j++) {
                                jsonObjectfirst = jsonArray.getJSONObject(j);
                                // getString throws JSONException when a key is missing. The empty
                                // catch ends parsing, keeps the entries already added and still
                                // notifies the adapter.
                                String menu_name = jsonObjectfirst.getString("name");
                                String menu_thumb = jsonObjectfirst.getString("preview_img");
                                String font_file = jsonObjectfirst.getString("font_file");
                                String id = jsonObjectfirst.getString("id");
                                fontitems.add(new FontFreeModel(menu_name, "online",menu_thumb, font_file,id));
                            }
                        }
                    } catch (JSONException e) {
                    }
                    if(adapter!=null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // The spinner is hidden here on success and in the error listener on failure.
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the success path, the error path has no isAdded check before it touches
                // the views.
                Log.e("FontTheme", "vollyerror " + error);
                progressBar.setVisibility(View.GONE);
                showNetwordErrorLayout();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("appkey", "YOUR_APP_KEY");
                params.put("os", "android");
                params.put("ver", "130");
                params.put("display", "true");
                params.put("fonts", "");
                return params;
            }
        };
        // One Volley queue serves every call; getContext() returns null once the fragment is
        // detached.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(request);
    }

    @Override
    public void onDestroy() {
        // Stopping the queue cancels delivery of pending requests. Clearing the field lets a later
        // loadFonts build a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Runs when the hosting pager shows or hides this page, and does work only when it is
        // shown.
        super.setMenuVisibility(menuVisible);
        if(menuVisible){
            // Five setting tabs, each tagged "from_font" so the activity can tell where they came
            // from.
            bgTitles = new ArrayList<>();
            bgTitles.add(new CustomBgTitle("COLOR", "from_font"));
            bgTitles.add(new CustomBgTitle("SIZE", "from_font"));
            bgTitles.add(new CustomBgTitle("SHADOW", "from_font"));
            bgTitles.add(new CustomBgTitle("SUGGEST COLOR", "from_font"));
            bgTitles.add(new CustomBgTitle("SUGGEST SIZE", "from_font"));
            // Static flags that other code reads to know the font text settings are active.
            Data.isTextColor=true;
            Data.fragSettingvisible=true;
            // The stored context is cast to DiyActivity, so it must be that activity.
            if(context!=null) {
                ((DiyActivity) context).ShowDiySetting();
                ((DiyActivity) context).settitle_Bg(bgTitles);
                ((DiyActivity) context).getDiy_bgsetting("from_font",0);
            }
        }
    }


    /**
     * Shows the error layout and hides the grid; hideNetwordErrorLayout does the reverse, so only
     * one of them is visible at a time.
     */
    public void showNetwordErrorLayout() {
        noInternetLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
    public void hideNetwordErrorLayout() {
        noInternetLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

}
