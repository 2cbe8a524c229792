/*
 * Shows an app-open ad each time the app process comes back to the foreground. The constructor
 * hooks the instance into two places. The activity callbacks keep currentActivity pointing at the
 * last started or resumed activity. The process lifecycle's ON_START calls showAdIfAvailable. That
 * method either shows the single loaded ad in appOpenAd or, when none is loaded or one is already
 * on screen, calls fetchAd so an ad is ready for the next start. After a shown ad is dismissed or
 * fails to show, the ad is dropped and a new load begins.
 */
package com.seltetra.new_theme_keyboard;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class AppOpenManager implements LifecycleObserver, 	Application.ActivityLifecycleCallbacks{
	
	  /**
	   * Reassigned by each fetchAd call that gets past the availability check.
	   */
	  public  AppOpenAd.AppOpenAdLoadCallback loadCallback;
	  public AppOpenAd appOpenAd =null;
	  /**
	   * The application keeps a reference to this instance through the registered callbacks, so
	   * the instance lives as long as the application without the caller storing it.
	   */
	  public  final mApp app;
	  /**
	   * Static, so every instance shares it, including those built with the two-argument
	   * constructor; it is set while an ad is on screen and cleared when the ad is dismissed.
	   */
	  public  static boolean isShowingAd;
	  public  Activity currentActivity;

	/**
	 * The process observer registered here is what makes an ad appear on foreground; the activity
	 * callbacks only track which activity can host it.
	 */
	public  AppOpenManager(mApp app){
		this.app = app;
		this.app.registerActivityLifecycleCallbacks(this);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
	}

	/**
	 * Returns at once while an ad is held; before a load completes, each call starts another
	 * request, and whichever finishes last is the one left in appOpenAd.
	 */
	public void fetchAd(){
		if (isAdAvailable()) {
			return;
		}

		loadCallback =
				new AppOpenAd.AppOpenAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull @NotNull AppOpenAd ad) {
						super.onAdLoaded(ad);
						appOpenAd = ad;
						(new Date()).getTime();
					}

					@Override
					public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
						super.onAdFailedToLoad(loadAdError);
					}
				};
		AdRequest request = new AdRequest.Builder().build();
		// The ad unit id comes from Glob, and the ad is requested for portrait orientation only;
		// the result arrives in loadCallback.
		AppOpenAd.load(
				app, Glob.id_google_AppOpenAd_Splesh, request,
				AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
	}

	/**
	 * This overload registers no lifecycle observer, so an instance built this way never shows
	 * ads by itself.
	 */
	public  AppOpenManager(mApp app, String s){
		this.app = app;
		this.app.registerActivityLifecycleCallbacks(this);
	}


	/** Check if ad exists and can be shown. */
	public boolean isAdAvailable() {
		// This is only a non-null check and ignores the ad's age, so a loaded ad stays available
		// until it is dismissed or fails to show.
		return (appOpenAd != null);
	}

	@Override
	public void onActivityCreated(@NonNull @NotNull Activity activity,
								  @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(@NonNull @NotNull Activity activity) {
		// Start and resume both record the activity so that show() has a host for the ad.
		currentActivity = activity;
	}

	@Override
	public void onActivityResumed(@NonNull @NotNull Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivityPaused(@NonNull @NotNull Activity activity) {

	}

	@Override
	public void onActivityStopped(@NonNull @NotNull Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(@NonNull @NotNull Activity activity,
											@NonNull @NotNull Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(@NonNull @NotNull Activity activity) {
		// Cleared when any activity is destroyed, even one that was not the tracked one; the next
		// start or resume sets it again.
		currentActivity = null;
	}
	/**
	 * Runs when the first activity of the process starts, that is, when the app returns to the
	 * foreground, not on every switch between activities.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart() {
		showAdIfAvailable();
		Log.e("aaaaads", "onStart");
	}

	public void showAdIfAvailable() {
		// Only show ad if there is not already an app open ad currently showing
		// and an ad is available.
		if (!isShowingAd && isAdAvailable()) {
			Log.e("aaaaads", "Will show ad.");
			// When Glob.AdsOpenIntrestial is true, the loaded ad is neither shown nor replaced; it
			// stays held for a later start.
			if ( !Glob.AdsOpenIntrestial ) {
				FullScreenContentCallback fullScreenContentCallback =
						new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								// Dropping the ad makes isAdAvailable report false, so fetchAd
								// really loads a fresh one.
								appOpenAd = null;
								isShowingAd = false;
								fetchAd();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								appOpenAd = null;
								fetchAd();
							}

							@Override
							public void onAdShowedFullScreenContent() {
								isShowingAd = true;
							}
						};

				appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
				appOpenAd.show(currentActivity);
			}
		} else {
			// Reached when no ad is loaded or when one is already showing; in the second case
			// fetchAd returns at once because appOpenAd is still set.
			Log.e("aaaaads", "Can not show ad.");
			fetchAd();
		}
	}

}
