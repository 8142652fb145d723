/*
 * Drives each static query of ScanditSDKDeviceInfo against one Robolectric camera per test. with
 * alters a single parameter, and use installs the parameters on the camera and then clears
 * ShadowLog. recorded therefore lists only what ScanditSDKDiagnostics logged during the one query
 * that follows, so each assertion pairs a result with its exact log lines.
 */
package com.zenberix.scanditsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

/** Each fact the helper gives on Robolectric's camera, display and Build, with what it records. */
@RunWith(RobolectricTestRunner.class)
public class ScanditSDKDeviceInfoTest {
    private final Camera camera = Camera.open();

    @After
    public void releaseCamera() {
        camera.release();
    }

    @Test
    public void osVersionIsTheSdkVersionWhateverTheArgument() {
        assertEquals(Build.VERSION.SDK_INT, ScanditSDKDeviceInfo.getOSVersion(3));
    }

    @Test
    public void tabletIsAnXlargeScreenAtAListedDensity() {
        // The Robolectric qualifiers set screen size and density: an xlarge screen at mdpi counts
        // as a tablet, xxhdpi fails on density and normal fails on size.
        assertTrue(isTablet("xlarge-mdpi"));
        assertFalse(isTablet("xlarge-xxhdpi"));
        assertFalse(isTablet("normal-mdpi"));
    }

    @Test
    public void frameRateIsTheHighestUpTo15ElseUpTo1000Else15() {
        // Robolectric's camera lists 10, 15 and 30; 30 is above 15, so 15 is the highest allowed.
        assertEquals(15, frameRate(camera.getParameters()));
        assertEquals(List.of("supported frame rates: [10, 15, 30]"), recorded());
        // Neither 30 nor 60 is at most 15, so the wider bound of 1000 applies and picks 60.
        assertEquals(60, frameRate(with("preview-frame-rate-values", "30,60")));
        // A list holding only 0 gives the fallback of 15.
        assertEquals(15, frameRate(with("preview-frame-rate-values", "0")));
        assertEquals(-1, frameRate(with("preview-frame-rate-values", null)));
        // use cleared the log before the last query, so this shows that a removed key records
        // nothing.
        assertTrue(recorded().isEmpty());
        // Real parameters read an empty list as none; a mock's lists are empty.
        assertEquals(-1, frameRate(mock(Camera.Parameters.class)));
        // Unlike the removed key, the mock's empty list is still recorded.
        assertEquals(List.of("supported frame rates: []"), recorded());
    }

    @Test
    public void previewFormatIsNv21OnlyWhenListed() {
        // The default list is 17 (NV21) and 256 (JPEG); NV21 is present, so it is chosen.
        assertEquals(ImageFormat.NV21, previewFormat(camera.getParameters()));
        assertEquals(List.of("supported frame formats: [17, 256]"), recorded());
        // With only JPEG listed, the list is recorded and then the missing NV21 is reported,
        // giving -1.
        assertEquals(-1, previewFormat(with("preview-format-values", "jpeg")));
        assertEquals(List.of("supported frame formats: [256]", "image format nv21 not supported"), recorded());
        assertEquals(-1, previewFormat(with("preview-format-values", "")));
        assertEquals(List.of("camera preview format list empty."), recorded());
        // With the key removed, the failure is recorded, yet the test expects NV21 as the result.
        assertEquals(ImageFormat.NV21, previewFormat(with("preview-format-values", null)));
        assertEquals(List.of("camera preview format method failed"), recorded());
    }

    @Test
    public void resolutionBestFitsTheScreenUpTo1280x720WhicheverWayItIsTurned() {
        // The 800x480 screen matches the listed 800x480 exactly, ahead of the smaller 640x480 and
        // the oversized 1920x1080.
        assertArrayEquals(new int[] { 800, 480 }, resolution(with("preview-size-values", "640x480,1920x1080,800x480"), 800, 480));
        assertEquals(List.of("screen resolution: [800, 480]", "supported resolutions: [[640, 480], [1920, 1080], [800, 480]]",
                "selected resolution: [800, 480]"), recorded());
        // The same screen turned to portrait, 480x800, still gets the landscape size 800x480.
        assertArrayEquals(new int[] { 800, 480 }, resolution(camera.getParameters(), 480, 800));
        assertArrayEquals(new int[] { 320, 240 }, resolution(with("preview-size-values", null), 1280, 720));
        // With no size list, no supported resolutions are recorded before 320x240 is chosen.
        assertEquals(List.of("screen resolution: [1280, 720]", "selected resolution: [320, 240]"), recorded());
        assertArrayEquals(new int[] { 0, 0 }, resolution(mock(Camera.Parameters.class), 1280, 720));
        // Index 2 is the third line, the selected resolution, after the screen line and the empty
        // list.
        assertEquals("selected resolution: [0, 0]", recorded().get(2));
    }

    @Test
    public void modelsNeedingAlternateFocusAndTorchRestart() {
        for (String model : new String[] { "HTC One X", "HTC_PN071", "SAMSUNG-SGH-I547" }) {
            // ShadowBuild.setModel changes Build.MODEL for the rest of the test.
            ShadowBuild.setModel(model);
            assertTrue(model, ScanditSDKDeviceInfo.shouldUseAlternateFocusStrategy());
        }
        ShadowBuild.setModel("Nexus 5");
        assertFalse(ScanditSDKDeviceInfo.shouldUseAlternateFocusStrategy());
        // Nexus 5 needs no alternate focus, yet a torch switch is still expected to restart the
        // camera.
        assertTrue(ScanditSDKDeviceInfo.shouldRestartCameraOnTorchSwitch());
    }

    private static boolean isTablet(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        return ScanditSDKDeviceInfo.isTabletDevice(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** The camera's parameters with one value set, or removed where values is null. */
    private Camera.Parameters with(String key, String values) {
        Camera.Parameters parameters = camera.getParameters();
        if (values == null) {
            // Removing the key stands for a camera that reports no list at all, unlike an empty
            // value.
            parameters.remove(key);
        } else {
            parameters.set(key, values);
        }
        return parameters;
    }

    private int frameRate(Camera.Parameters parameters) {
        use(parameters);
        return ScanditSDKDeviceInfo.determinePreviewFrameRate(camera);
    }

    private int previewFormat(Camera.Parameters parameters) {
        use(parameters);
        return ScanditSDKDeviceInfo.determinePreviewFormat(camera);
    }

    private int[] resolution(Camera.Parameters parameters, int screenWidth, int screenHeight) {
        use(parameters);
        return ScanditSDKDeviceInfo.determinePreviewResolutionToUse(camera, screenWidth, screenHeight);
    }

    private void use(Camera.Parameters parameters) {
        camera.setParameters(parameters);
        // The log is cleared after setParameters, so only the next query's lines remain.
        ShadowLog.clear();
    }

    /** What the diagnostics recorded since the log was last cleared, oldest first. */
    private static List<String> recorded() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ScanditSDKDiagnostics.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
