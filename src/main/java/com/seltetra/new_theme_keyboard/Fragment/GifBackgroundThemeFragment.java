/*
 * Shows a grid of GIF keyboard backgrounds loaded from a web service, and switches between the
 * grid, a no-internet layout and a server-error layout. onCreateView wires the views, binds an
 * adapter to themeList and starts loadThemes unless isEnded or mLoading is set. The refresh and
 * retry controls call loadThemes again. loadThemes posts form fields through a lazily built Volley
 * queue. It then either replaces themeList from the reply's gif_list array and refreshes the
 * adapter, or picks an error layout. When the tab becomes visible, setMenuVisibility may reload
 * and hands the text and menu color setting titles to the hosting DiyActivity.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.seltetra.new_theme_keyboard.Model.GifBackgroundThemeModel;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.adapter.GifThemeAdpter;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GifBackgroundThemeFragment extends Fragment {

    public GridView gridView;
    public GifThemeAdpter adapter;
    public ProgressBar progressBar, progressIndicator;
    public View rootView;
    public RelativeLayout noInternetLayout;
    /**
     * Created in the constructor rather than in onCreateView, so loaded items outlive a recreated
     * view. The adapter holds this same list, and each successful reply clears and refills it.
     */
    public ArrayList<GifBackgroundThemeModel> themeList;
    public SharedPreferences themePrefs;
    public RelativeLayout loadingLayout, serverLayout;
    /**
     * Passed straight on to the adapter; this class never calls it itself.
     */
    public DiyActivity.gifDialogInterface dialogListener;
    /**
     * A running sum of array lengths over all replies that is never reset, unlike themeList. For
     * example, two replies of 12 items leave it at 24 while the list holds 12.
     */
    public int LastThemeCount = 0;
    /**
     * Overwritten for each parsed item, so after a reply they hold the values of the last item in
     * gif_list.
     */
    public String GIF_Small_Bg, GIF_Big_Bg;
    /**
     * Both gate the automatic load in onCreateView; when either is true, the view is rebuilt from
     * themeList as it stands.
     */
    public boolean isEnded = false, mLoading = false;
    public Context context;
    public ArrayList<CustomBgTitle> bgTitles;
    public Button serverRetryButton;
    public MaterialRippleLayout refreshLayout;
    private RequestQueue requestQueue;

    /**
     * The context is later cast to DiyActivity in setMenuVisibility, so it must be that activity.
     */
    @SuppressLint("ValidFragment")
    public GifBackgroundThemeFragment(Context context, DiyActivity.gifDialogInterface dialogListener){

        themeList = new ArrayList<>();
        this.context=context;
        this.dialogListener=dialogListener;

    }
    public int myLastVisiblePos = 0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_giftheme_background,container,false);
        // Throws if the fragment is not attached, since getActivity would return null.
        themePrefs = getActivity().getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        themePrefs.edit();
        gridView = (GridView) rootView.findViewById(R.id.gridView1);
        noInternetLayout = (RelativeLayout) rootView.findViewById(R.id.NoInternetlayout);
        refreshLayout = rootView.findViewById(R.id.refresh_layout_click);
        serverRetryButton = rootView.findViewById(R.id.server_retry);
        progressBar = rootView.findViewById(R.id.progress);
        myLastVisiblePos = gridView.getFirstVisiblePosition();
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.simpleProgressBar1);
        serverLayout = (RelativeLayout) rootView.findViewById(R.id.server_lay);

        progressIndicator = (ProgressBar) rootView.findViewById(R.id.progreess);

        int color = Color.parseColor("#9B9B9B");

        // Tints the indeterminate spinner drawable by multiplying its pixels with this fixed
        // color.
        progressIndicator.getIndeterminateDrawable().
                setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        if (isAdded()) {
            // The adapter gets this fragment, themeList and the listener. loadThemes calls
            // notifyDataSetChanged on it, so it has to exist before any reply arrives.
            adapter = new GifThemeAdpter(context,GifBackgroundThemeFragment.this, themeList, dialogListener);
            gridView.setAdapter(adapter);
        }

        if (!isEnded && !mLoading) {

            // The request is queued even with no network; it then only reaches the error listener,
            // which shows the no-internet layout again.
            loadThemes();

            if (Utils.isNetworkAvailable(getContext())) {
                hideNetwordErrorLayout();
            } else {
                showNetwordErrorLayout();
            }
        } else {
            // With a rebuilt view, an empty list shows the no-internet layout even when the
            // network is up.
            if (themeList.isEmpty()){
                showNetwordErrorLayout();
            }else {
                hideNetwordErrorLayout();
            }
        }

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("msg","net_avialable_bg=="+Utils.isNetworkAvailable(getContext()));
                Log.w("msg","net_endend_bg=="+isEnded);
                Log.w("msg","net_mLoading_bg=="+mLoading);
                if (Utils.isNetworkAvailable(getContext())) {
                    hideNetwordErrorLayout();

                    // The progress bar shown here is hidden again by either listener in
                    // loadThemes.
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

                Log.w("msg", "net_avialable_bg==" + Utils.isNetworkAvailable(getContext()));
                Log.w("msg", "net_endend_bg==" + isEnded);
                Log.w("msg", "net_mLoading_bg==" + mLoading);
                if (Utils.isNetworkAvailable(getContext())) {

                    hideNetwordErrorLayout();
                    progressBar.setVisibility(View.VISIBLE);
                    loadThemes();
                } else {
                    // Unlike the refresh control, an offline retry keeps the server-error layout
                    // up instead of switching to the no-internet one.
                    showServerErrorLyout();
                }
            }
        });

        return rootView;
    }

    /**
     * Each call sends a fresh request on the fragment's one request queue; nothing cancels an earlier
     * one, so two quick taps send two requests and each reply clears and refills the list.
     */
    public void loadThemes() {
        // Volley posts the form fields from getParams and delivers the body to onResponse on the
        // main thread, so the listeners touch views directly.
        StringRequest request = new StringRequest(Request.Method.POST, "https://themes.example/Phones_Keyboard/phones_keyboard.php", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String jsonString = (String) response;
                // Clearing first makes each reply replace the list instead of appending to it.
                themeList.clear();

                mLoading = true;
                loadingLayout.setVisibility(View.VISIBLE);
                hideNetwordErrorLayout();
                progressBar.setVisibility(View.GONE);

                try {
                    mLoading = false;
                    loadingLayout.setVisibility(View.GONE);

                    if (jsonString!=null) {
                        JSONObject jObj = new JSONObject(jsonString);
                        // getJSONArray throws JSONException when gif_list is missing or is not an
                        // array, which lands in the catch below.
                        JSONArray jsonArray = jObj.getJSONArray("gif_list");

                        LastThemeCount = LastThemeCount + jsonArray.length();

                        // An empty reply counts as the end: the list stays empty, isEnded
                        // is set and the adapter is refreshed with no error layout.
                        if (jsonArray.length() > 0) {
                            isEnded = false;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject name = jsonArray.getJSONObject(i);

                                JSONObject imgSmall =  name;
                                GIF_Small_Bg= imgSmall.getString("GIF_Small_Bg");

                                JSONObject imgbig = name;
                                GIF_Big_Bg=imgbig.getString("GIF_Big_Bg");

                                JSONObject namexx = name;
                                // Each item must carry the string fields GIF_Small_Bg, GIF_Big_Bg
                                // and name. The model gets the small value as its first and third
                                // arguments, the name second and the big value fourth.
                                themeList.add(new GifBackgroundThemeModel(GIF_Small_Bg,namexx.getString("name"),GIF_Small_Bg,GIF_Big_Bg));

                            }
                            if (themeList.size()==0){
                                showServerErrorLyout();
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
                        // A null body counts as the end, and shows the no-internet layout if
                        // nothing is listed.
                        isEnded = true;
                        if (themeList.size() <= 0)
                        {
                            showNetwordErrorLayout();
                        }
                    }

                } catch (JSONException e) {
                    // Because the list was cleared at the start, the server-error layout appears
                    // unless some items were added before the item that failed to parse.
                    if (themeList.size() <= 0){
                        showServerErrorLyout();
                    }
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ThemeApi","vollyerror "+error);
                progressBar.setVisibility(View.GONE);
                // The layout is chosen by the current network state, not by the kind of Volley
                // error.
                if (Utils.isNetworkAvailable(getContext())) {
                    showServerErrorLyout();
                } else {
                    showNetwordErrorLayout();
                }
            }
        }){

            @Override
            public Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("appkey","YOUR_APP_KEY");
                params.put("os","android");
                params.put("ver", "130");
                params.put("display", "true");
                params.put("gifs", "");
                return params;
            }

        };

        // Built on the first load and reused after that. onDestroy stops and clears it, so a later
        // load builds a new queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(request);

    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        try {
            // The catch covers a gridView that is still null because onCreateView never ran.
            gridView.setAdapter(null);
        } catch (Exception e) {

        }

        // Glide's request manager for the activity is torn down only when the activity itself is
        // finishing.
        if (getActivity().isFinishing()) {
            try {
                Glide.with(getActivity()).onDestroy();
            } catch (Exception e) {

            }
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            try {

                if (getActivity() != null) {

                    if (Utils.isNetworkAvailable(getContext())) {

                        // Reloads only when nothing is listed and the no-internet layout is
                        // showing. An empty list behind the server-error layout is left to the
                        // retry button.
                        if (themeList.size() == 0 &&noInternetLayout.getVisibility()==View.VISIBLE) {
                            progressBar.setVisibility(View.VISIBLE);

                            Log.w("msg", "menuVisible");

                            loadThemes();
                        }
                    }
                }

            } catch (Exception e) {
            }

            bgTitles = new ArrayList<>();

            bgTitles.add(new CustomBgTitle("TEXT COLOR","from_gif"));
            bgTitles.add(new CustomBgTitle("MENU COLOR","from_gif"));

            // Shared static flags; this tab sets isMenuColor as well as fragSettingvisible.
            Data.isMenuColor = true;
            Data.fragSettingvisible = true;
            // The four calls set up the host's settings panel for this tab, passing from_gif and
            // index 0.
            if (context != null) {
                ((DiyActivity)context).settitle_Bg(bgTitles);
                ((DiyActivity) context).getDiy_bgsetting("from_gif",0);
                ((DiyActivity) context).ShowDiySetting();
                ((DiyActivity)context).hideDiyhintText();
            }
        }
    }

    /**
     * Always shows the grid, even when it is empty, and hides both error layouts.
     */
    public void hideNetwordErrorLayout() {
        noInternetLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        serverLayout.setVisibility(View.GONE);
    }
    public void showServerErrorLyout() {
        noInternetLayout.setVisibility(View.GONE);
        // The grid stays visible under an error layout whenever earlier items are still listed.
        if (themeList.size()>0) {
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }
        serverLayout.setVisibility(View.VISIBLE);
    }

    public void showNetwordErrorLayout() {

        noInternetLayout.setVisibility(View.VISIBLE);
        // As with the server layout, listed items stay visible beneath the no-internet notice.
        if (themeList.size()>0) {
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }
        serverLayout.setVisibility(View.GONE);
    }
}
