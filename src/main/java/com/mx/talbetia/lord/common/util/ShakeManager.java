/*
 * Turns accelerometer readings into shake callbacks. start() registers this object with the
 * SensorManager, each reading's magnitude in g is compared with the threshold, and stop()
 * unregisters it. The started flag drops readings that still arrive after stop(). There is no
 * cooldown between calls, so one hard shake can call onShake several times.
 */
package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Detects a shake of the phone from the accelerometer: an acceleration of more than
 * SHAKE_THRESHOLD_GRAVITY times the earth's gravity is reported to the listener as a shake.
 */
public class ShakeManager implements SensorEventListener {
	/** A reading stronger than this many g counts as a shake; a phone at rest reads about 1 g. */
	private static final float SHAKE_THRESHOLD_GRAVITY = 2.5f;

	private final Context context;
	/**
	 * Fetched in start(); calling stop() before any start() leaves it null and does nothing.
	 */
	private SensorManager sensorManager;
	private ShakeListener listener;
	/**
	 * Set by start() even when no sensor is found, and cleared by stop().
	 */
	private boolean started;

	public interface ShakeListener {
		void onShake();
	}

	public ShakeManager(Context context) {
		this.context = context;
	}

	public void setOnShakeListener(ShakeListener listener) {
		this.listener = listener;
	}

	/** Starts listening to the accelerometer (a device without one never reports a shake). */
	public void start() {
		started = true;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager == null) {
			return;
		}
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			// SENSOR_DELAY_GAME delivers readings at a high rate, so onSensorChanged runs many
			// times a second.
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		started = false;
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// A reading needs all three axes; a missing listener drops it.
		if (!started || listener == null || event.values == null || event.values.length < 3) {
			return;
		}
		// Events from other sensor types are ignored; an event with no sensor attached is let
		// through.
		if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
			return;
		}
		float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
		float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
		float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
		// Magnitude in g. For example, (20, 15, 9.81) m/s² gives about 2.04, 1.53 and 1.0 g, and
		// sqrt(7.5) ≈ 2.74 is above 2.5, so it is a shake. A phone at rest, (0, 9.81, 0), gives
		// 1.0.
		double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
		if (gForce > SHAKE_THRESHOLD_GRAVITY) {
			listener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
