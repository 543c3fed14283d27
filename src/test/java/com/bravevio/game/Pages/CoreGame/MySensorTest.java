/*
 * Checks that MySensor listens to the accelerometer held by Robolectric's SensorManager shadow and
 * copies each reading's three axes into X, Y and Z.
 */
package com.bravevio.game.Pages.CoreGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.bravevio.game.play.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class MySensorTest {
	@Test
	public void keepsTheAccelerometerReading() throws Exception {
		Session s = Session.start();
		try {
			SensorManager sm = (SensorManager) s.activity().getSystemService(Context.SENSOR_SERVICE);
			// Added before getInstance is called; the test expects the returned instance to be
			// registered on this sensor.
			Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
			shadowOf(sm).addSensor(acc);
			MySensor m = MySensor.getInstance();
			assertTrue(m.isHaveSensor(0));
			assertTrue(shadowOf(sm).hasListener(m, acc));
			shadowOf(sm).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder(acc, new float[] { 1.5f, -2f, 9.75f }).build());
			// A delta of 0 holds because 1.5, -2 and 9.75 are exact as floats, so they must arrive
			// unchanged.
			assertEquals(1.5, m.X, 0);
			assertEquals(-2, m.Y, 0);
			assertEquals(9.75, m.Z, 0);
		} finally {
			s.close();
		}
	}
}
