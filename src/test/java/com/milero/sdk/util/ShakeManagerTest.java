/*
 * Drives ShakeManager with accelerometer events sent through Robolectric's shadow SensorManager.
 * It checks that the shake listener counts every shake, and that MobileShakeDialog is shown only
 * while AccountManager holds a user, and then only once. The sensor shadow and the accelerometer
 * sit in fields so shake() can send events, and the test must set both before the first shake().
 */
package com.milero.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.view.dialog.MobileShakeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShakeManagerTest {

    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    /**
     * The sign flips on each shake, so successive events alternate on the x axis: the first sends
     * -30, the second 30, the third -30.
     */
    private float x = 30;

    /** A shake, more than a second after the last one. */
    private void shake() throws InterruptedException {
        // This is a real wall-clock sleep, so each shake adds about a second to the test's run.
        Thread.sleep(1050);
        x = -x;
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, 0, 0}).build());
    }

    @Test
    public void aShakeWhileLoggedInShowsTheShakeDialogOnce() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SensorManager manager = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        int[] shakes = {0};
        // Starts logged out, so the first shake reaches the listener without showing a dialog.
        AccountManager.get().logout();
        new ShakeManager(game).setShakeListener(() -> shakes[0]++);

        shake();
        assertEquals(1, shakes[0]);
        // Logged out: the listener ran once and no dialog was shown.
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        AccountManager.get().setUser(new UserInfo());
        shake();
        shake();
        // Three listener calls but one shown dialog: the two shakes after setUser open
        // MobileShakeDialog a single time.
        assertEquals(3, shakes[0]);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MobileShakeDialog);
        // AccountManager.get() is shared across tests, so the user is cleared again here.
        AccountManager.get().logout();
    }
}
