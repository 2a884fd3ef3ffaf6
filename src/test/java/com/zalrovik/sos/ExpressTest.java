/*
 * Robolectric tests of the express screen that a country choice opens: the 112 button, the flash
 * button with and without the camera permission, the torch modes and their blinking, and the alarm
 * sound. express() starts the app with the first country and returns the screen then shown, so
 * each test begins there.
 */
package com.zalrovik.sos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaPlayer;

public class ExpressTest extends AppCase {

    ExpressFragment express() {
        start(0);
        // screen() casts without a check, so if another screen were showing, the cast to
        // ExpressFragment would fail right here.
        return screen();
    }

    @Test
    public void button112Dials112() {
        express().btnCall112.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:112", dial.getDataString());
    }

    @Test
    public void flashWithoutCameraPermissionRequestsItAndOpensNoDialog() {
        express().btnFlash.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The fragment must ask for CAMERA alone with request code 123.
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // dialog() returns the latest alert dialog, here the already dismissed country dialog from
        // start(0), so a false isShowing means no mode dialog opened.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void flashModesSwitchAndBlinkTheTorchUntilTheScreenIsLeft() throws Exception {
        ExpressFragment express = express();
        // The fake camera service gets one back-facing camera with a flash under id "0", giving
        // the torch a target once permission is granted.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics camera = shadowOf(back);
        camera.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        camera.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        ShadowCameraManager cameras = shadowOf((CameraManager) main.getSystemService(Context.CAMERA_SERVICE));
        cameras.addCamera("0", back);

        express.btnFlash.performClick();
        // The mode dialog offers four rows.
        assertEquals(4, shadowOf(dialog()).getItems().length);
        // Row 0 switches the torch on steadily.
        pick(0);
        assertTrue(cameras.getTorchMode("0"));
        // Row 3 switches it off.
        pick(3);
        assertFalse(cameras.getTorchMode("0"));
        pick(1);
        // Row 1 blinks: each await polls for up to ten seconds, so seeing on, off and on in turn
        // shows the torch toggling repeatedly.
        assertTrue(await(() -> cameras.getTorchMode("0")));
        assertTrue(await(() -> !cameras.getTorchMode("0")));
        assertTrue(await(() -> cameras.getTorchMode("0")));
        // Row 3 must also stop a running blink.
        pick(3);
        // The pause lets any pending blink step run, and the torch must still end up off.
        Thread.sleep(500);
        idle();
        assertFalse(cameras.getTorchMode("0"));
        pick(1);
        assertTrue(await(() -> cameras.getTorchMode("0")));
        // Leaving the screen by switching tabs must stop the blinking as well.
        tab(R.id.navigation_call);
        Thread.sleep(500);
        idle();
        assertFalse(cameras.getTorchMode("0"));
    }

    @Test
    public void alarmPlaysStopsAndPlaysAgain() {
        // Robolectric's media player needs media info for any source it plays: here a duration of
        // 2000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ExpressFragment express = express();
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // Starting at volume 0 makes the check after the click prove that the alarm raises music
        // volume to its maximum.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        express.btnAlarm.performClick();
        assertTrue(express.player.isPlaying());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        express.btnAlarm.performClick();
        assertFalse(express.player.isPlaying());
        // The third click plays again, so stopping must leave the player able to restart.
        express.btnAlarm.performClick();
        assertTrue(express.player.isPlaying());
    }
}
