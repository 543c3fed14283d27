/*
 * Accelerometer listener shared through getInstance. isHaveSensor registers it with the system
 * sensor service at game rate, and onSensorChanged then stores the latest three axis readings in
 * X, Y and Z for the game to poll. LEFT, RIGHT, CENTER, direction and sensitivity are declared
 * here but never read in this file.
 */
package com.bravevio.game.Pages.CoreGame;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bravevio.game.android.Static;

public class MySensor implements SensorEventListener {
	SensorManager sensorManager;
	public static MySensor ins;
	public static MySensor getInstance() {
		if (ins ==null) ins = new MySensor();
		return ins;
	}
	public static int LEFT = 0;
	public static int RIGHT = 1;
	public static int CENTER = 2;
	public static double sensitivity =1.0f;
	
	public double X,Y,Z;

	public static int direction;

	public MySensor() {
	
	}

	public boolean supportsMobileSensor() {
		try {
			// Loading the sensor classes by name shows whether the platform has them; a missing
			// class or a linkage error makes the result false.
			Class.forName("android.hardware.SensorManager");
			Class.forName("android.hardware.SensorEventListener");
		} catch (ClassNotFoundException e) {
			return false;
		} catch (java.lang.Error e) {
			return false;
		}
		return true;
	}

	/**
	 * timeReceiveData is not used. The listener is registered at the game delay rate; true only
	 * when that registration succeeded.
	 */
	public boolean isHaveSensor(int timeReceiveData) {
		if (supportsMobileSensor()) {
			try {

				sensorManager = (SensorManager) Static.App.getSystemService(Context.SENSOR_SERVICE);
				return sensorManager.registerListener(this, sensorManager
						.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_GAME);
			} catch (java.lang.Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Events from other sensor types are ignored, so X, Y and Z hold accelerometer values
		// only.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

			X = event.values[0];
			Y = event.values[1];
			Z = event.values[2];
		
		}
	}


}
