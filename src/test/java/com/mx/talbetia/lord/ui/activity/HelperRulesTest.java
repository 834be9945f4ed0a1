/*
 * Checks two helpers on their own, with no shop server involved. The zip extractor gets a
 * two-entry archive written into the app's files directory. The shake detector gets accelerometer
 * events pushed through Robolectric's shadow sensor manager. Each test builds its input, calls the
 * helper, then reads back the extracted files or the listener's count.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.mx.talbetia.lord.common.update.ZipUtil;
import com.mx.talbetia.lord.common.util.ShakeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The rules the theme download and the shake rest on. */
@RunWith(AppTestRunner.class)
public class HelperRulesTest {

    @Test
    public void zipUtilUnzipsEveryFileOfTheZip() throws Exception {
        // The archive and the extraction target both sit under the app's own files directory, so
        // the test needs no external storage.
        File dir = TestShop.app().getFilesDir();
        File zip = new File(dir, "theme.zip");
        // Try-with-resources closes the stream, which writes the zip's central directory; unzip
        // reads the file only after that, when it is a complete archive.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("skin/style.txt"));
            out.write("maintone=0xFF3366".getBytes(StandardCharsets.UTF_8));
            // The nested entry path checks that unzip creates intermediate folders such as
            // skin/pic, not just top-level files.
            out.putNextEntry(new ZipEntry("skin/pic/tab.png"));
            out.write(new byte[] {1, 2, 3});
        }
        // The destination folder does not exist beforehand, so the reads below pass only if unzip
        // creates it along with each entry's parent folders.
        File dest = new File(dir, "unzipped");
        new ZipUtil(2049).unzip(zip.getPath(), dest.getPath());
        // The text entry is compared as a UTF-8 string and the binary entry byte for byte, so both
        // kinds of content must come through unchanged.
        assertEquals("maintone=0xFF3366", new String(Files.readAllBytes(new File(dest, "skin/style.txt").toPath()), StandardCharsets.UTF_8));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(dest, "skin/pic/tab.png").toPath()));
    }

    @Test
    public void shakeIsReportedForAStrongAccelerationAndNotForAWeakOne() {
        SensorManager sensors = (SensorManager) TestShop.app().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        // The shadow manager starts with no sensors, so an accelerometer is registered here;
        // without it, getDefaultSensor in event() would find none.
        shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // A one-element array lets the lambda count calls, because a local captured by a lambda
        // must be effectively final.
        int[] shakes = new int[1];
        ShakeManager manager = new ShakeManager(TestShop.app());
        manager.setOnShakeListener(() -> shakes[0]++);
        manager.start();

        // A reading with about 9.6 on one axis and small values elsewhere must not count as a
        // shake. The next event, with large readings on every axis, must count exactly once.
        shadow.sendSensorEventToListeners(event(sensors, 0.3f, 9.6f, 0.5f));
        assertEquals(0, shakes[0]);
        shadow.sendSensorEventToListeners(event(sensors, 25f, 18f, 9.8f));
        assertEquals(1, shakes[0]);

        // After stop() the same strong event must leave the count at 1, so the listener no longer
        // receives readings.
        manager.stop();
        shadow.sendSensorEventToListeners(event(sensors, 25f, 18f, 9.8f));
        assertEquals(1, shakes[0]);
    }

    /**
     * Wraps the x, y and z readings into an event from the accelerometer registered in the test.
     */
    private static SensorEvent event(SensorManager sensors, float x, float y, float z) {
        return SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] {x, y, z}).build();
    }
}
