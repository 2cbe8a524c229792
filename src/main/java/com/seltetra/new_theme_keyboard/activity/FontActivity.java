/*
 * Fetches a font list from a web endpoint with a Volley POST, turns the JSON reply into
 * FontFreeModel items and shows them in a four-column RecyclerView grid. The list always starts
 * with a "Default" entry when the reply parses. The grid and a no-internet layout take turns being
 * visible: a network check or a Volley error shows the error layout, and its refresh button
 * retries the request. On every resume a small native ad is shown in the ad slot. That ad comes
 * from a static cache in Glob, so it is only requested when the cache is empty.
 */
package com.seltetra.new_theme_keyboard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.database.annotations.NotNull;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Fragment.MYFontAdpter;
import com.seltetra.new_theme_keyboard.Model.FontFreeModel;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FontActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Filled by the response listener in loadFonts and handed to each new MYFontAdpter. It is
     * cleared only in onCreate.
     */
    public ArrayList<FontFreeModel> fontitems = new ArrayList<>();
    public MYFontAdpter adapter;
    public MaterialRippleLayout fontRippleLayout;
    public MaterialRippleLayout refreshLayout;
    public RelativeLayout noInternetLayout;
    public RecyclerView fontGridView;
    public ProgressBar progressBar;

    // Shows the cached small native ad, or loads a new one into the given layout.
    public final void loadNativeAd(final Activity activity, final LinearLayout ad_layout) {
        // Emptying the slot first keeps a stale ad view from showing while a new ad loads. It also
        // means an ad that never loads leaves the slot blank.
        ad_layout.removeAllViews();
        // Glob.GoogleNativeSmall is static, so a loaded ad outlives this activity. Later calls
        // from here reuse it without a new request.
        if (Glob.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Glob.Google_Native_Banner);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Caching the ad here lets the next onResume take the else branch and reuse
                    // it.
                    Glob.GoogleNativeSmall = nativeAd;
                    NativeAdView adView = (NativeAdView) FontActivity.this.getLayoutInflater()
                            .inflate(R.layout.google_native_banner_v, null);
                    showNativeBanner(nativeAd, adView);
                    // Clearing again just before adding keeps exactly one ad view in the slot,
                    // whatever was added while the request was pending.
                    ad_layout.removeAllViews();
                    ad_layout.addView(adView);
                }
            }).withAdListener(new AdListener() {

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A click drops the cached ad and starts a fresh request into the same layout,
                    // so a new ad replaces the clicked one.
                    Glob.GoogleNativeSmall = null;
                    loadNativeAd(activity, ad_layout);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Clearing the cache on failure makes the next loadNativeAd call (next resume)
                    // try a new request. Until then the slot stays empty.
                    Glob.GoogleNativeSmall = null;
                }

            }).build().loadAd(new AdRequest.Builder().build());
        } else {
            // Cache hit: the cached NativeAd is bound to a freshly inflated view, so no ad request
            // is made.
            NativeAdView adView = (NativeAdView) getLayoutInflater()
                    .inflate(R.layout.google_native_banner_v, null);
            showNativeBanner(Glob.GoogleNativeSmall, adView);
            ad_layout.removeAllViews();
            ad_layout.addView(adView);
        }
    }

    public void loadFonts() {
        hideNetwordErrorLayout();
        // The map from getParams is sent as a form-encoded body.
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.keyboardapi.example/Phones_Keyboard/phones_keyboard.php",
                new Response.Listener() {

            @Override
            public void onResponse(Object obj) {
                String response = (String) obj;
                if (response != null) {
                    try {
                        // The reply must be an object holding a "font_list" array of objects with
                        // name, font_file, preview_img and id. If any key is missing, getString
                        // throws and ends the loop, keeping the items added so far.
                        JSONArray font_array = new JSONObject(response).getJSONArray("font_list");
                        // The "Default" entry is added before the parsed fonts, so it sits at
                        // index 0 with empty preview, path and id. For example, a font_list of
                        // three entries gives four items.
                        fontitems.add(new FontFreeModel("Default", "online", "", "", ""));
                        for (int i = 0; i < font_array.length(); i++) {
                            JSONObject jsonObject = font_array.getJSONObject(i);
                            String name = jsonObject.getString("name");
                            String font_path = jsonObject.getString("font_file");
                            String image_drawble_string = jsonObject.getString("preview_img");
                            String id = jsonObject.getString("id");
                            fontitems.add(new FontFreeModel(name, "online", image_drawble_string, font_path, id));
                        }
                    } catch (JSONException throwable) {
                    }
                }
                // A new adapter is built on every successful response, even when the reply was
                // null or failed to parse. In that case it shows whatever fontitems already holds.
                adapter = new MYFontAdpter(FontActivity.this, fontitems, FontActivity.this);
                fontGridView.setAdapter(adapter);
                // The progress bar is hidden here in the response path. The error listener hides it
                // by showing the error layout.
                progressBar.setVisibility(View.GONE);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("FontActivity", "vollyerror " + volleyError);
                        showNetwordErrorLayout();
                    }
                }) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("appkey", "YOUR_APP_KEY");
                params.put("os", "android");
                params.put("ver", "130");
                params.put("display", "true");
                params.put("fonts", "");
                return params;
            }

        };
        // A new request queue is created for each call, and the request runs asynchronously. The
        // listeners above run later on the main thread.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Makes the grid the visible content. It is called at the start of each load so a retry
     * replaces the error screen.
     */
    public void hideNetwordErrorLayout() {
        this.noInternetLayout.setVisibility(View.GONE);
        this.fontGridView.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the ad slot in the activity layout, so it must run after setContentView.
     */
    public void loadad() {
        LinearLayout linearLayout = findViewById(R.id.ad_layout);
        this.loadNativeAd(this, linearLayout);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_font);
        this.fontRippleLayout = findViewById(R.id.font_ripple_lay);
        this.fontGridView = findViewById(R.id.gridView1);
        this.noInternetLayout = findViewById(R.id.NoInternetlayout);
        this.refreshLayout = findViewById(R.id.refresh_layout_click);
        this.progressBar = findViewById(R.id.progress);
        this.fontitems.clear();
        // Four columns per row. With fixed size set, adapter changes do not resize the
        // RecyclerView itself.
        this.fontGridView.setLayoutManager(new GridLayoutManager(this, 4));
        this.fontGridView.setHasFixedSize(true);
        // When offline, no request is made and the error layout shows at once. The refresh button
        // is then the only way to load fonts.
        if (Utils.isNetworkAvailable(this)) {
            loadFonts();
        } else {
            showNetwordErrorLayout();
        }
        this.fontRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FontActivity.this.finish();
            }
        });
        this.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry checks connectivity again. If still offline it just shows the error
                // layout again without a request.
                if (Utils.isNetworkAvailable(FontActivity.this)) {
                    FontActivity.this.hideNetwordErrorLayout();
                    FontActivity.this.loadFonts();
                    return;
                }
                FontActivity.this.showNetwordErrorLayout();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the ad slot is rebuilt each time the activity returns to the
        // foreground, from the cache if possible.
        loadad();
    }

    /**
     * Binds the ad's headline, body and call-to-action text to the views in the inflated layout
     * and registers those views on the NativeAdView.
     */
    public void showNativeBanner(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() == null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView promotionalViewText = adView.findViewById(R.id.ad_notification_view);
        TextView description = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        adView.setHeadlineView(headline);
        adView.setBodyView(description);
        adView.setCallToActionView(callToAction);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // setNativeAd comes last, after the asset views are registered on adView, so they are
        // linked to this ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Hiding the progress bar here covers both the offline path in onCreate and the Volley error
     * path.
     */
    public void showNetwordErrorLayout() {
        this.progressBar.setVisibility(View.GONE);
        this.noInternetLayout.setVisibility(View.VISIBLE);
        this.fontGridView.setVisibility(View.GONE);
    }
}
