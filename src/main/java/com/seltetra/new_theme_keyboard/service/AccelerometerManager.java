package com.seltetra.new_theme_keyboard.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/*
 * Manager for accelerometer events
 */
public class AccelerometerManager {

    public static AccelerometerListener listener;
    public static boolean listening = false;
    public static Context context = null;
    public static Sensor accelerometer;
    public static SensorManager sensorManager;
    public static Boolean supported;
    /**
     * One shared listener keeps shake state across start and stop calls, because it is never
     * reset.
     */
    public static SensorEventListener sensorListener = new SensorEventListener() {

        public float shakeMagnitude = 0;
        public long lastShakeTime = 0;

        public long lastSampleTime = 0;
        public float previousX = 0, previousY = 0, previousZ = 0;

        public long currentTimestamp = 0;
        public long elapsedTime = 0;
        public float currentX = 0, currentY = 0, currentZ = 0;


        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {

            currentTimestamp = event.timestamp;
            currentX = event.values[0];
            currentY = event.values[1];
            currentZ = event.values[2];

            // A zero lastSampleTime marks the first sample: it only seeds the baseline and cannot
            // produce a shake.
            if(lastSampleTime == 0) {
                lastSampleTime = currentTimestamp;
                lastShakeTime = currentTimestamp;

                previousX = currentX;
                previousY = currentY;
                previousZ = currentZ;
            } else {

                elapsedTime = currentTimestamp - lastSampleTime;
                if(elapsedTime > 0) {

                    // Compares summed axes, so opposite changes cancel: x +10 with y -10 gives
                    // magnitude 0.
                    shakeMagnitude = Math.abs(currentX + currentY + currentZ - previousX - previousY - previousZ);
                    // Shakes need a change over 15 in the axis sum; the threshold is fixed.
                    if (Float.compare(shakeMagnitude, 15) > 0) {

                        // Timestamps are in nanoseconds, so the 200 gap is 200 ns and in practice
                        // allows a shake on every qualifying sample.
                        if(currentTimestamp - lastShakeTime >= 200)
                            listener.onShake(shakeMagnitude);

                        // Updated even when the callback was suppressed, so continuous shaking
                        // keeps pushing the window forward.
                        lastShakeTime = currentTimestamp;
                    }

                    previousX = currentX;
                    previousY = currentY;
                    previousZ = currentZ;
                    lastSampleTime = currentTimestamp;
                }
            }
            // The listener must be set before samples arrive; startListening assigns it after
            // registering, so an early sample sees the previous listener, or null on the first
            // start.
            listener.onAccelerationChanged(currentX, currentY, currentZ);
        }
    };

    /**
     * Returns true if the manager is listening to accelerometer changes
     */
    public static boolean isListening() {
        return listening;
    }

    /**
     * Checks if the accelerometer sensor is supported (existent) on the device.
     *
     * @param context the application context.
     * @return <code>true</code> if the accelerometer sensor was found, otherwise <code>false</code>.
     */
    public static boolean isSupported(Context context) {

        // The context is replaced on every call even though the support result is cached after the
        // first call.
        AccelerometerManager.context = context;
        if (supported == null) {
            if (AccelerometerManager.context != null) {
                sensorManager = (SensorManager) AccelerometerManager.context.
                        getSystemService(Context.SENSOR_SERVICE);

                // Get all accelerometer sensors in device
                List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
                // Cached for the process lifetime; later calls do not recheck, even with a
                // different context.
                supported = new Boolean(sensors.size() > 0);
            } else {
                supported = Boolean.FALSE;
            }

        }
        return supported;
    }

    /**
     * Starts listening to accelerometer on default (20ms) delay and with a custom configuration
     * @param accelerometerListener the listener to notify
     */
    public static void startListening(AccelerometerListener accelerometerListener,
                                      int shakeThreshold, int updateInterval) {

        configure(shakeThreshold, updateInterval);

        startListening(accelerometerListener);
    }

    /**
     * Starts listening to accelerometer on default (20ms) delay and default configuration
     * @param accelerometerListener the listener to notify
     */
    public static void startListening(AccelerometerListener accelerometerListener) {

        // Use the accelerometer.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);

        // With no accelerometer, nothing is registered and listening stays at its previous value.
        if (sensors.size() > 0) {

            accelerometer = sensors.get(0);
            // SENSOR_DELAY_GAME is the rate actually requested.
            listening = sensorManager.registerListener(
                    sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);

            listener = accelerometerListener;

        }
    }

    /**
     * Stop listening to accelerometer
     */
    public static void stopListening() {

        // Cleared before unregistering, so isListening reports false even if unregistering throws.
        listening = false;
        try {

            if (sensorManager != null) {
                sensorManager.unregisterListener(sensorListener);
            }
        } catch (Exception e) {}
    }

    // Threshold and interval are fixed; the configuration is ignored.
    public static void configure(int shakeThreshold, int updateInterval) {}
}
