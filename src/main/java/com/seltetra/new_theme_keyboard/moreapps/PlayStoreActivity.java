/*
 * Screen that lists other apps. On create it makes sure the shared Glob.Big_native list holds app
 * entries, fetching them with a Volley POST only when that list is null or empty, and then calls
 * showAppGrid. showAppGrid fills an auto-scrolling pager with dots and a four-column grid built
 * from list entries at index 4 and beyond, or shows the not-found layout when the list is empty.
 * Each onResume puts a small native ad into ad_layout, reusing the ad cached in
 * Glob.GoogleNativeSmall or loading a new one. Because Glob's list and ad outlive this activity, a
 * later visit skips the network request.
 */
package com.seltetra.new_theme_keyboard.moreapps;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.database.annotations.NotNull;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.moreapps.fm.MoreAppsAdapter;
import com.seltetra.new_theme_keyboard.moreapps.fm.MyPagerAdapter;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayStoreActivity extends AppCompatActivity {

   public static final int ZERO = 0;

    /**
     * Fetches the list only when Glob.Big_native is null or empty, otherwise it reuses the shared
     * list and goes straight to showAppGrid.
     */
    public void LoadDataForAd(final Context context) {

        // The null check comes first so that the size check below cannot throw.
        if (Glob.Big_native == null) {
            Glob.Big_native = new ArrayList<>();
        }
        if (Glob.Big_native.size() < 1) {
            Glob.Big_native = new ArrayList<>();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            // The request runs asynchronously, and Volley delivers its callbacks on the main
            // thread, where showAppGrid can touch views.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.appservice.example/third_party_service/app_service.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {


                            try {
                                // The response must be an object with a data array of objects
                                // holding all six string keys. A missing key throws JSONException,
                                // which ends the loop: entries added before it stay in the list,
                                // and showAppGrid is not called.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray data = jsonObject.getJSONArray("data");

                                for (int i = 0; i < data.length(); i++) {

                                    JSONObject subObj = data.getJSONObject(i);

                                    AppAddDataList appAdData = new AppAddDataList();
                                    appAdData.setPackage_name(subObj.getString("package_name"));
                                    appAdData.setApp_link(subObj.getString("app_link"));
                                    appAdData.setNative_banner(subObj.getString("native_banner"));
                                    appAdData.setNative_icon(subObj.getString("native_icon"));
                                    appAdData.setNative_title(subObj.getString("native_title"));
                                    appAdData.setNative_desc(subObj.getString("native_desc"));
                                    // Entries for this app's own package are skipped, so a
                                    // response of 10 entries that includes this app adds 9.
                                    if (!context.getPackageName().equals(appAdData.getPackage_name())) {
                                        Glob.Big_native.add(appAdData);
                                        Log.e("Big_native: ", "" + Glob.Big_native.size());
                                    }
                                }
                                // Runs once after parsing, even when no entry was kept, and in
                                // that case the screen switches to the not-found layout.
                                showAppGrid();
                            } catch (JSONException e) {

                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // On a network or server error the list stays empty and showAppGrid is not
                        // called, so the layouts keep the visibility set in XML.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                @Override
                public Map<String, String> getParams() {
                    // These become the form-encoded POST body: the app key and a device field of
                    // 0.
                    Map<String, String> parms = new HashMap<>();
                    parms.put("appkey", "YOUR_APP_KEY");
                    parms.put("device", "0");
                    return parms;
                }
            };
            // Adding the request to the queue starts it. Each call that reaches this branch builds
            // a new queue.
            requestQueue.add(stringRequest);
        } else {
            showAppGrid();
        }
    }

    /**
     * Clears the container first. When no ad is cached it starts an async load, and the banner
     * appears only when that load succeeds. Otherwise it inflates the banner layout around the
     * cached ad at once.
     */
    public final void loadNativeBanner(Activity activity, LinearLayout banner) {
        banner.removeAllViews();
        if (Glob.GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Glob.Google_Native_Banner)
                    .forNativeAd(unifiedNativeAd -> {
                        // The ad is cached globally, so later calls, such as the next onResume,
                        // reuse it instead of loading again.
                        Glob.GoogleNativeSmall = unifiedNativeAd;
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner_v, null);
                        showNativeBanner(unifiedNativeAd, adView);
                        // Cleared again because this callback runs later. Another call may have
                        // added a banner to the same container in the meantime, and this keeps it
                        // to one.
                        banner.removeAllViews();
                        banner.addView(adView);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // A click drops the cached ad and loads a replacement into the same
                            // container, so the next banner shows a new ad.
                            Glob.GoogleNativeSmall = null;
                            loadNativeBanner(activity, banner);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // With the cache cleared, the next call, such as the next onResume,
                            // tries a new load. The container stays empty until then.
                            Glob.GoogleNativeSmall = null;
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {

            // Cached path: no network request, and the banner shows synchronously.
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner_v, null);
            showNativeBanner(Glob.GoogleNativeSmall, adView);
            banner.removeAllViews();
            banner.addView(adView);
        }
    }

    /**
     * Looks up its views by id, so it needs setContentView to have run first. It is reached from
     * LoadDataForAd either directly or from the Volley callback.
     */
    public final void showAppGrid() {
        AutoScrollViewPager pager = findViewById(R.id.viewpager);
        pager.startAutoScroll();
        // The pager moves every 3000 ms, wraps from the last page to the first, and pauses while
        // touched.
        pager.setInterval(3000);
        pager.setCycle(true);
        pager.setStopScrollWhenTouch(true);
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        DotsIndicator dotsIndicator = findViewById(R.id.dots_indicator);
        dotsIndicator.setViewPager(pager);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayout nodata = findViewById(R.id.notfound);
        RelativeLayout data = findViewById(R.id.data1);

        recyclerView.setFocusable(false);
        recyclerView.clearFocus();
        pager.setSelected(true);

        ArrayList<AppAddDataList> ad_data_model_array = new ArrayList<>();
        if (Glob.Big_native != null) {
            if (Glob.Big_native.size() > 0) {
                // A non-empty list shows the data layout even when the grid ends up with no items.
                nodata.setVisibility(View.GONE);
                data.setVisibility(View.VISIBLE);

                // The grid starts at index 4, so the first four entries are left out. With 6
                // entries it shows indices 4 and 5, and with 4 or fewer it is empty.
                for (int i = 4; i < Glob.Big_native.size(); i++) {
                    AppAddDataList appAdData = Glob.Big_native.get(i);
                    ad_data_model_array.add(appAdData);
                }
                // Four columns per row. The adapter gets a new list, so later changes to
                // Glob.Big_native do not reach it until showAppGrid runs again.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                MoreAppsAdapter ad_grid_adapter = new MoreAppsAdapter(this, ad_data_model_array);
                recyclerView.setAdapter(ad_grid_adapter);
                recyclerView.setFocusable(false);
                recyclerView.clearFocus();
                pager.setSelected(true);

            } else {
                data.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }

        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_store1);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LoadDataForAd(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        LinearLayout ad_layout = findViewById(R.id.ad_layout);
        // This runs on every resume, so a banner rebuilt from the cache replaces the one added
        // earlier, because loadNativeBanner clears the container first.
        loadNativeBanner(this, ad_layout);
    }


    /**
     * Binds the ad's headline, body and call-to-action text into the inflated banner. Each asset
     * view is registered with the NativeAdView before setNativeAd, so the ads SDK can track clicks
     * on them.
     */
    public void showNativeBanner(NativeAd nativeAd, NativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() == null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView notificationview = adView.findViewById(R.id.ad_notification_view);
        TextView body = adView.findViewById(R.id.ad_body);
        Button bodyCallToAction = adView.findViewById(R.id.ad_call_to_action);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(bodyCallToAction);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // setNativeAd comes last, after all asset views are registered and filled.
        adView.setNativeAd(nativeAd);
    }


}
