package com.seltetra.new_theme_keyboard.service;

/**
 * Listener that listens to accelerometer events
 */
public interface AccelerometerListener {

    /**
     * Called for every sensor sample with the raw axis values.
     */
    public void onAccelerationChanged(float x, float y, float z);

    /**
     * Receives the absolute change in the axis sum that crossed the threshold.
     */
    public void onShake(float force);

}
