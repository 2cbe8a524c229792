/*
 * Loads bigram frequencies from prediction.txt on a background thread, using the Fabric AsyncTask
 * and the BiGram passed in.
 */
package com.seltetra.new_theme_keyboard.service;

import android.content.Context;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

public class PredictionLoad extends AsyncTask<Void, Void, Void> {
    public BiGram biGram;

    public PredictionLoad(Context mContext, BiGram biGram)
    {
        this.biGram = biGram;
    }

    @Override
    public Void doInBackground(Void... voids) {
        biGram.loadBiGramFreqtFile("prediction.txt");

        return null;
    }
}
