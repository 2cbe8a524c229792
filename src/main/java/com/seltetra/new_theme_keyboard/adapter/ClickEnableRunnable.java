/*
 * Re-enables taps on the adapter's theme cards; ThemeClickListener posts it one second after each
 * click.
 */
package com.seltetra.new_theme_keyboard.adapter;

public class ClickEnableRunnable implements Runnable {

    public final ThemeClickListener listener;

    public ClickEnableRunnable(ThemeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.clickEnabled = true;
    }
}
