/*
 * Pairs a word with an integer position in one mutable holder.
 */
package com.seltetra.new_theme_keyboard.service;

public class SortingModel {
    public String word;
    public int position;

    public SortingModel(String word, int position) {
        this.word = word;
        this.position = position;
    }
}
