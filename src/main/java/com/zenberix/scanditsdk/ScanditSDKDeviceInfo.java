package com.zenberix.scanditsdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Contains methods to determine device information and as well as camera information.
 * 
 */
public class ScanditSDKDeviceInfo {
	/**
	 * Get OS version of device.
	 * 
	 * @param default_value
	 *            Ignored; the SDK version is always returned.
	 * @return OS version of device.
	 */
	public static int getOSVersion(int default_value) {
		// The argument is never read.
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Detect whether device is a tablet.
	 * 
	 * @param activityContext
	 *            Activity context used to read the screen configuration and display metrics.
	 * @return True if device is identified to be a tablet.
	 */
	public static boolean isTabletDevice(Context activityContext) {
		// Only XLARGE screen layouts on Gingerbread or later can count as tablets.
		boolean device_large = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			device_large = ((activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		}

		if (device_large) {
			DisplayMetrics metrics = new DisplayMetrics();
			// The cast requires an Activity; any other Context throws ClassCastException once the
			// screen is XLARGE.
			((Activity) activityContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Only these density buckets qualify; any other density, such as XXHIGH, makes an
			// XLARGE device report false.
			if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
					|| metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM || metrics.densityDpi == DisplayMetrics.DENSITY_TV
					|| metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Determine frame rate used with camera.
	 * 
	 * @param camera
	 *            Camera that will be used.
	 * @return Frame rate that was determined to be used.
	 */
	protected static int determinePreviewFrameRate(Camera camera) {
		List<Integer> supported_frame_rates;
		int camera_frame_rate;

		// get supported frame rates
		try {
			Camera.Parameters p = camera.getParameters();

			supported_frame_rates = p.getSupportedPreviewFrameRates();
			if (supported_frame_rates == null) {
				// -1 tells the caller no frame rate could be determined.
				return -1;
			}
		} catch (Exception e) {
			return -1;
		}

		// save information about it
		ScanditSDKDiagnostics diagnostics = ScanditSDKDiagnostics.getInstance();
		int[] frameRates = new int[supported_frame_rates.size()];
		for (int i = 0; i < frameRates.length; i++) {
			frameRates[i] = supported_frame_rates.get(i);
		}
		diagnostics.addValue("supported frame rates", frameRates);

		// The list is already known to be non-null here; this branch covers the empty list.
		if (supported_frame_rates == null || supported_frame_rates.size() == 0) {
			camera_frame_rate = -1;
		} else {
			// Prefers the highest rate up to 15, then the highest up to 1000; 15 is only a
			// fallback when every listed rate is zero or negative.
			int highest_image_frame_rate_index_of_15 = getIndexOfHighestImageFrameRate(supported_frame_rates, 15);
			if (highest_image_frame_rate_index_of_15 >= 0) {
				camera_frame_rate = supported_frame_rates.get(highest_image_frame_rate_index_of_15);
			} else {
				int highest_image_frame_rate_index_of_1000 = getIndexOfHighestImageFrameRate(supported_frame_rates, 1000);
				if (highest_image_frame_rate_index_of_1000 >= 0) {
					camera_frame_rate = supported_frame_rates.get(highest_image_frame_rate_index_of_1000);
				} else {
					camera_frame_rate = 15;
				}
			}
		}

		return camera_frame_rate;
	}

	/**
	 * Determine format (codec) used with camera.
	 * 
	 * @param camera
	 *            Camera that will be used.
	 * @return Format (codec) that was determined to be used.
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	protected static int determinePreviewFormat(Camera camera) {
		Integer[] supported_formats = null;
		ScanditSDKDiagnostics diagnostics = ScanditSDKDiagnostics.getInstance();

		// get supported image formats
		try {
			Camera.Parameters p = camera.getParameters();
			try {
				Method get_preview_formats;

				// The method is looked up reflectively, so a missing method falls into the catch
				// below and yields NV21 instead of an error.
				get_preview_formats = p.getClass().getMethod("getSupportedPreviewFormats");

				List<Integer> format_list = (List<Integer>) get_preview_formats.invoke(p);
				supported_formats = new Integer[format_list.size()];
				format_list.toArray(supported_formats);
			} catch (Exception e) {
				diagnostics.addException("camera preview format method failed", e);
				e.printStackTrace();
				// Failure to query formats is treated as NV21 support, unlike an empty or
				// NV21-less list, which returns -1.
				return ImageFormat.NV21;
			}
		} catch (Exception e) {
			diagnostics.addException("camera parameters method failed", e);
			e.printStackTrace();
			return ImageFormat.NV21;
		}

		// check if list is there
		if (supported_formats == null || supported_formats.length == 0) {
			diagnostics.addException("camera preview format list empty.",
					new Exception("ImageFormat.NV21 is not supported - not an exception thrown by Android"));
			return -1;
		}

		// save information about it
		boolean nv21_supported = false;
		String[] frameFormats = new String[supported_formats.length];
		for (int i = 0; i < supported_formats.length; i++) {
			if (supported_formats[i] == ImageFormat.NV21) {
				nv21_supported = true;
			}
			frameFormats[i] = supported_formats[i].toString();
		}
		diagnostics.addValue("supported frame formats", frameFormats);

		// check if chosen format is in there
		if (!nv21_supported) {
			diagnostics.addException("image format nv21 not supported",
					new Exception("ImageFormat.NV21 is not supported - not an exception thrown by Android"));
			return -1;
		}
		return ImageFormat.NV21;
	}

	/**
	 * Determine resolution used by preview of the camera.
	 * 
	 * @param camera
	 *            Camera that will be used.
	 * @param screenWidth
	 *            Width of the display that will be used.
	 * @param screenHeight
	 *            Height of the display that will be used.
	 * @return A tuple of width and height indicating the resolution that was determined to be used for preview.
	 */
	protected static int[] determinePreviewResolutionToUse(Camera camera, int screenWidth, int screenHeight) {
		Camera.Size[] supported_sizes = null;
		List<Camera.Size> size_list = null;
		ScanditSDKDiagnostics diagnostics = ScanditSDKDiagnostics.getInstance();
		diagnostics.addValue("screen resolution", new int[] { screenWidth, screenHeight });

		// get supported preview sizes
		try {
			Method get_preview_sizes;

			Camera.Parameters p = camera.getParameters();
			get_preview_sizes = p.getClass().getMethod("getSupportedPreviewSizes");

			size_list = (List<Camera.Size>) get_preview_sizes.invoke(p);
			supported_sizes = new Camera.Size[size_list.size()];
			size_list.toArray(supported_sizes);

			// also put list of resolutions in diagnostics
			int[][] resolutions = new int[supported_sizes.length][2];
			for (int i = 0; i < supported_sizes.length; i++) {
				resolutions[i][0] = supported_sizes[i].width;
				resolutions[i][1] = supported_sizes[i].height;
			}
			diagnostics.addValue("supported resolutions", resolutions);
		} catch (Exception e) {
			e.printStackTrace();
			int[] result = new int[2];
			// Default resolution used when the supported sizes cannot be read.
			result[0] = 320;
			result[1] = 240;
			diagnostics.addValue("selected resolution", result);
			return result;
		}

		// select the one used
		int[] result = new int[2];
		result[0] = 0;
		result[1] = 0;
		// An empty size list returns 0x0, whereas a failed query returns 320x240.
		if (size_list == null || supported_sizes == null || size_list.size() == 0) {
			diagnostics.addValue("selected resolution", result);
			return result;
		}

		// pick the preview size that best fits the screen
		int index_to_use = getIndexOfBestFittingImageHeightResolution(supported_sizes, screenWidth, screenHeight);
		// The index is never negative for a non-empty array, so the else branch records the 0x0
		// result only in theory.
		if (index_to_use >= 0) {
			result[0] = supported_sizes[index_to_use].width;
			result[1] = supported_sizes[index_to_use].height;
			diagnostics.addValue("selected resolution", result);
		} else {
			diagnostics.addValue("selected resolution", result);
		}
		return result;
	}

	/**
	 * Returns the index of the largest rate in (0, max_frame_rate], or -1 if none; ties keep the
	 * first occurrence. Example: [30, 15, 10] with max 15 gives index 1.
	 */
	private static int getIndexOfHighestImageFrameRate(List<Integer> supported_frame_rates,
			int max_frame_rate) {
		int index = -1;
		int frame_rate = 0;

		for (int i = 0; i < supported_frame_rates.size(); i++) {
			if (supported_frame_rates.get(i) > frame_rate
					&& supported_frame_rates.get(i) <= max_frame_rate) {
				frame_rate = supported_frame_rates.get(i);
				index = i;
			}
		}
		return index;
	}
	
	/**
	 * Returns the index into supported_sizes, never -1 when the array is non-empty; falls back to
	 * 0 when no size passes the filters.
	 */
	private static int getIndexOfBestFittingImageHeightResolution(Camera.Size[] supported_sizes,
			int screenWidth, int screenHeight) {
		float screenRatio;
		// The ratio is taken as larger side over smaller side, so portrait and landscape screens
		// compare alike. A zero side divides to infinity rather than throwing.
		if (screenWidth > screenHeight) {
			screenRatio = (float) screenWidth / screenHeight;
		} else {
			screenRatio = (float) screenHeight / screenWidth;
		}

		int index_to_use = -1;
		float best_ratio_difference = 1.0f;
		int best_resolution = 0;
		for (int i = 0; i < supported_sizes.length; i++) {
			float ratio;
			// Camera sizes are normalised the same way as the screen, so orientation does not
			// affect the match.
			if (supported_sizes[i].width > supported_sizes[i].height) {
				ratio = (float) supported_sizes[i].width / supported_sizes[i].height;
			} else {
				ratio = (float) supported_sizes[i].height / supported_sizes[i].width;
			}
			
			int largerSide = (supported_sizes[i].width > supported_sizes[i].height ? supported_sizes[i].width : supported_sizes[i].height);
			int smallerSide = (supported_sizes[i].width <= supported_sizes[i].height ? supported_sizes[i].width : supported_sizes[i].height);
			float ratio_difference = Math.abs(screenRatio - ratio);
			// the resolution is considered to be better if the ratio difference grows by less than 0.1 and the
			// resolution is increased or if the ratio difference is reduced by more than 0.3
			if ((ratio_difference + 0.3 < best_ratio_difference || (ratio_difference < best_ratio_difference + 0.1 && (supported_sizes[i].width * supported_sizes[i].height) > best_resolution))
					&& (largerSide <= 1280 && smallerSide <= 720) // filter everything that is above 1280x720
					&& !(Build.MODEL.equals("XT890") && largerSide == 1024) // exclude 1024 sized images on XT890
					&& !(Build.MODEL.equals("HTC Desire") && largerSide == 1280)) { // exclude 1280 sized images on HTC Desire
				// The accepted difference becomes the new baseline even when it is worse by up to
				// 0.1, so several small steps can drift further from the screen ratio.
				best_ratio_difference = ratio_difference;
				index_to_use = i;
				best_resolution = supported_sizes[i].width * supported_sizes[i].height;
			}
		}
		if (index_to_use < 0) {
			index_to_use = 0;
		}
		return index_to_use;
	}

	/**
	 * @return Whether camera should be restarted when the torch is switched.
	 */
	public static boolean shouldRestartCameraOnTorchSwitch() {
		return true;
	}
	
	/**
	 * @return Whether camera should use an alternate strategy for autofocus. Applies to HTC One models and the
	 *         SAMSUNG-SGH-I547.
	 */
	public static boolean shouldUseAlternateFocusStrategy() {
		return Build.MODEL.contains("HTC One") || Build.MODEL.startsWith("HTC_PN071") || Build.MODEL.equals("SAMSUNG-SGH-I547");
	}
}
