/*
 * Shows a four-step help carousel. It pairs each drawable with its step label in a HelpImageModel,
 * then feeds the list to SlidingImage_Adapter inside a ViewPager with a dots indicator.
 * HelpPageChangeListener keeps the step label in sync with the page, and HelpBackListener handles
 * the back button.
 */
package com.seltetra.new_theme_keyboard.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.HelpBackListener;
import app.ui.HelpPageChangeListener;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.HelpImageModel;
import com.seltetra.new_theme_keyboard.adapter.SlidingImage_Adapter;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

public class HelpActivity extends AppCompatActivity {
	public static int currentPage;
	public static int NUM_PAGES;
	public ArrayList<HelpImageModel> help;
	public DotsIndicator dotsIndicator;
	public ViewPager mPager;
	/**
	 * Parallel to texts: the loop indexes texts by the images index, so texts needs at least as
	 * many entries as images.
	 */
	public int[] images = new int[]
			{
					R.drawable.ic_help1,
					R.drawable.img_help2,
					R.drawable.img_help3,
					R.drawable.img_help4
			};
	public String[] texts = new String[]
			{
					"STEP 1 OF 4",
					"STEP 2 OF 4",
					"STEP 3 OF 4",
					" STEP 4 OF 4"
			};

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_help);

		help = new ArrayList<>();
		ArrayList<HelpImageModel> helpImageModels = new ArrayList<>();
		for (int i = 0; i < images.length; i++) {
			HelpImageModel imageModel = new HelpImageModel();
			imageModel.setImage_drawable(images[i]);
			imageModel.setImage_text(texts[i]);
			Log.e("kbdlog", "text " + texts[i]);
			helpImageModels.add(imageModel);
		}
		this.help = helpImageModels;
		final TextView stepcount = findViewById(R.id.text1);

		findViewById(R.id.btnback).setOnClickListener(new HelpBackListener(this));
		dotsIndicator = findViewById(R.id.dots_indicator);
		mPager = findViewById(R.id.pager);
		// The label shows step one before any page change fires.
		stepcount.setText(texts[0]);
		mPager.setAdapter(new SlidingImage_Adapter(HelpActivity.this, help, texts));
		dotsIndicator.setViewPager(mPager);
		mPager.addOnPageChangeListener(new HelpPageChangeListener(this, stepcount));
		// Static page count, set to 4 here after the adapter is attached and shared with any code
		// reading HelpActivity.NUM_PAGES.
		NUM_PAGES = help.size();
	}
}
