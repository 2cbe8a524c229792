/*
 * Shows a grid of keyboard key styles loaded from the same web service, with no-internet and
 * server-error layouts around it. onCreateView binds an adapter to themeList and sends a request
 * only if the network is available at that moment. loadThemes posts form fields with an empty
 * key_list value and rebuilds themeList from the reply's key_list array, whose items have name,
 * preview_img and key_data. On failure it shows the server layout only when nothing is listed,
 * whatever the network state. When the tab becomes visible, setMenuVisibility reloads an empty
 * list unless it is ended or loading, and gives the host the transparency and height setting
 * titles.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.CustomBgTitle;
import com.seltetra.new_theme_keyboard.Model.KeyThemeModel;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.adapter.KeyThemeAdpter;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyThemeFragment extends Fragment {

    public GridView gridView;
    public KeyThemeAdpter adapter;
    public RelativeLayout loadingLayout,serverLayout;
    public ProgressBar progressBar;
    public View rootView;
    public RelativeLayout noInternetLayout;
    /**
     * Created in both constructors, so loaded items survive a recreated view; the adapter shares
     * this list.
     */
    public ArrayList<KeyThemeModel> themeList;
    public ArrayList<CustomBgTitle> bgTitles;
    public int LastThemeCount = 0;
    /**
     * Overwritten for each parsed item, so they end up holding the last item's values.
     */
    public String name, preview_img, key_data;
    /**
     * Gate the automatic loads in onCreateView and setMenuVisibility; once isEnded is true,
     * neither path requests again.
     */
    public boolean isEnded = false, isLoading = false;
    public Context context;
    public Button serverRetryButton;
    public MaterialRippleLayout refreshLayout;
    private RequestQueue requestQueue;


    /**
     * Leaves context null, so setMenuVisibility skips all DiyActivity calls and the adapter
     * receives a null first argument.
     */
    public KeyThemeFragment() {
        themeList = new ArrayList<>();
    }

    @SuppressLint("ValidFragment")
    public KeyThemeFragment(Context context) {
        themeList = new ArrayList<>();
        this.context = context;
    }

    public int myLastVisiblePos = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_diy_key,container,false);
        gridView = (GridView) rootView.findViewById(R.id.gridView1);
        noInternetLayout = (RelativeLayout) rootView.findViewById(R.id.NoInternetlayout);
        refreshLayout = rootView.findViewById(R.id.refresh_layout_click);
        serverRetryButton = rootView.findViewById(R.id.server_retry);
        progressBar = rootView.findViewById(R.id.progress);
        myLastVisiblePos = gridView.getFirstVisiblePosition();
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.simpleProgressBar1);
        serverLayout = (RelativeLayout) rootView.findViewById(R.id.server_lay);

        Color.parseColor("#9B9B9B");
        ProgressBar progressIndicator = (ProgressBar) rootView.findViewById(R.id.progreess);

        // Built without an isAdded check; the adapter receives the activity as well as the stored
        // context.
        adapter = new KeyThemeAdpter(context, themeList, getActivity());
        gridView.setAdapter(adapter);

        // Unlike the GIF tab, an offline first load sends no request at all and only shows the
        // no-internet layout.
        if (!isEnded && !isLoading) {

            if (Utils.isNetworkAvailable(getContext())) {
                hideNetwordErrorLayout();
                progressBar.setVisibility(View.VISIBLE);


                loadThemes();

            } else {
                showNetwordErrorLayout();
            }
        } else {

            if (themeList.isEmpty()){
                showNetwordErrorLayout();
            }else {
                // A rebuilt view with items already loaded just hides the spinner and rebinds the
                // existing list.
                progressBar.setVisibility(View.GONE);
                hideNetwordErrorLayout();
                adapter.notifyDataSetChanged();
            }
        }

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                if (Utils.isNetworkAvailable(getContext())) {
                    hideNetwordErrorLayout();
                    progressBar.setVisibility(View.VISIBLE);


                    loadThemes();
                } else {
                    showNetwordErrorLayout();
                }
            }
        });

        serverRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                if (Utils.isNetworkAvailable(getContext())) {

                    progressBar.setVisibility(View.VISIBLE);

                    hideNetwordErrorLayout();
                    loadThemes();
                } else {

                    // An offline retry returns to the no-internet layout and hides the spinner
                    // shown by an earlier attempt.
                    progressBar.setVisibility(View.GONE);
                    showNetwordErrorLayout();
                }
            }
        });

        return rootView;
    }
    public void loadThemes() {
        Log.e("ThemeApi","callapi: ");
        StringRequest request = new StringRequest(Request.Method.POST, "https://themes.example/Phones_Keyboard/phones_keyboard.php", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String jsonString = (String) response;
                isLoading = true;
                // Clearing first makes each reply replace the list rather than append to it.
                themeList.clear();
                loadingLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                try {
                    isLoading = false;
                    loadingLayout.setVisibility(View.GONE);
                    if (jsonString!=null) {
                        JSONObject jObj = new JSONObject(jsonString);
                        // Throws JSONException if key_list is absent or is not an array, which
                        // goes to the catch below.
                        JSONArray jsonArray = jObj.getJSONArray("key_list");

                        // A running sum that is never reset; replies of 8 and then 8 items give 16
                        // while the list holds 8.
                        LastThemeCount = LastThemeCount + jsonArray.length();

                        // As in the GIF tab, an empty reply sets isEnded; the list stays empty with
                        // no layout change, and setMenuVisibility will then never retry.
                        if (jsonArray.length() > 0) {
                            isEnded = false;

                            // The grid is made visible before the items are parsed.
                            hideNetwordErrorLayout();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.getJSONObject(i);

                                JSONObject imgSmall = item;

                                name = imgSmall.getString("name");

                                preview_img = imgSmall.getString("preview_img");

                                key_data= imgSmall.getString("key_data");

                                // Each item needs the string fields name, preview_img and
                                // key_data. A missing one throws into the catch below, and items
                                // added before it stay in the list.
                                themeList.add(new KeyThemeModel(name, preview_img, key_data));

                            }
                            if (themeList.size()==0){
                                showServerLayout();
                            }else {
                                hideNetwordErrorLayout();
                            }
                            adapter.notifyDataSetChanged();
                        }
                        else{
                            isEnded = true;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    else {
                        // Unlike the GIF tab, a null body shows the server layout rather than the
                        // no-internet one when the list is empty.
                        isEnded = true;
                        if (themeList.size() <= 0)
                        {
                            showServerLayout();
                        }
                    }

                } catch (JSONException e) {
                    // The list was cleared at the start, so this shows the server layout unless
                    // the parse failed partway through the items.
                    if (themeList.size() <= 0){
                        showServerLayout();
                    }
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ThemeApi","vollyerror "+error);
                progressBar.setVisibility(View.GONE);
                // With items still listed, the grid is left untouched; otherwise the server layout
                // shows, even when offline.
                if (themeList.size() <= 0) {
                    showServerLayout();
                }
            }
        }){

            @Override
            public Map<String,String> getParams(){
                // Sent as the form-encoded body of the POST, with key_list carrying an empty
                // value.
                Map<String,String> params = new HashMap<String, String>();
                params.put("appkey","YOUR_APP_KEY");
                params.put("os","android");
                params.put("ver", "130");
                params.put("display", "true");
                params.put("key_list", "");
                return params;
            }

        };

        // Created on the first load and reused. onDestroy stops and nulls it, so a later load
        // starts a new queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(request);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        // super.onDestroy runs first here; getActivity throws a NullPointerException if
        // the activity is already detached.
        if (getActivity().isFinishing()) {
            try {
                Glide.with(getActivity()).onDestroy();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            // The catch swallows failures from a call made before onCreateView, when progressBar
            // is still null.
            try {
                if (getActivity() != null) {
                    if (Utils.isNetworkAvailable(getContext())) {
                        // Reloads only when the list is empty and neither flag is set, so an empty
                        // reply that set isEnded blocks any further retry from here.
                        if (themeList.size() == 0 && !isEnded && !isLoading) {
                            progressBar.setVisibility(View.VISIBLE);
                            loadThemes();
                        }
                    }
                }

            } catch (Exception e) {

            }

            // Titles for this tab's settings panel, all tagged from_key.
            bgTitles = new ArrayList<>();
            bgTitles.add(new CustomBgTitle("TRANSPARANCY","from_key"));
            bgTitles.add(new CustomBgTitle("HEIGHT","from_key"));
            // Only fragSettingvisible is set here; Data.isMenuColor is left as the other tab set
            // it.
            Data.fragSettingvisible = true;
            // Skipped when the no-argument constructor left context null.
            if (context != null) {
                ((DiyActivity)context).settitle_Bg(bgTitles);
                ((DiyActivity) context).getDiy_bgsetting("from_key",0);
                ((DiyActivity) context).ShowDiySetting();
                ((DiyActivity)context).hideDiyhintText();
            }
        }
    }

    public void hideNetwordErrorLayout() {
        noInternetLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        serverLayout.setVisibility(View.GONE);
    }

    /**
     * Always hides the grid, even when items are listed, unlike the GIF tab's version.
     */
    public void showNetwordErrorLayout() {
        noInternetLayout.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        serverLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the grid whatever the list holds; callers reach it only when the list is empty.
     */
    public void showServerLayout() {
        gridView.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        serverLayout.setVisibility(View.VISIBLE);
    }
}
