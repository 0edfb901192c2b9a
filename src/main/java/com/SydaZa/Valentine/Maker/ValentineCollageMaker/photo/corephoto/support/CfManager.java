/*
 * Wraps the app's default SharedPreferences in one shared instance that stores camera settings
 * (flash mode, camera id, self-timer) and arbitrary typed key/value pairs. init must run before
 * getInstantce returns anything other than null. Every setter writes through one editor and
 * commits at once.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class CfManager {
	// Holds the flash mode; the stored key text stays as it is so saved settings still load.
	private static final String PREF_CAMERA_FLASH_MODE = "PREF_CAMERA_FOCUS_MODE";
	private static final String PREF_CAMERA_ID = "PREF_CAMERA_ID";
	private static final String PREF_CAMERA_SELF_TIMER = "PREF_CAMERA_SELF_TIMER";
	private Context ctx;
	private SharedPreferences sharedPref;
	/**
	 * Made once in the constructor and reused by every setter; each setter commits right after its
	 * put, so nothing waits for a later batch.
	 */
	private SharedPreferences.Editor editor;
	private static CfManager instance;

	private CfManager(Context context) {
		ctx = context;
		sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
		editor = sharedPref.edit();
	}

	/**
	 * Does not create the instance; it returns null until init has run once.
	 */
	public static CfManager getInstantce() {
		return instance;
	}

	/**
	 * Builds the instance on the first call under the class lock; later calls ignore their context
	 * and return the existing instance. If construction throws, the message is shown as a toast
	 * and null is returned, so callers must handle a null result.
	 */
	public static CfManager init(Context context) {
		try {
			synchronized (CfManager.class) {
				if (instance == null) {
					instance = new CfManager(context);
				}
			}
			return instance;
		} catch (Exception e) {
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return null;
		}
	}

	public String getCameraFlashMode() {
		// Returns null when no flash mode has been saved yet.
		return sharedPref.getString(PREF_CAMERA_FLASH_MODE, null);
	}

	public int getCameraId() {
		// Returns 0 for the camera id and for the self-timer below when nothing is stored.
		return sharedPref.getInt(PREF_CAMERA_ID, 0);
	}

	public int getCameraSelfTimer() {
		return sharedPref.getInt(PREF_CAMERA_SELF_TIMER, 0);
	}

	/**
	 * Each typed overload returns the stored value, or defaultValue if the key is absent. A key
	 * saved under a different type makes SharedPreferences throw ClassCastException.
	 */
	public float getPrefValue(String key, float defaultValue) {
		return sharedPref.getFloat(key, defaultValue);
	}

	public int getPrefValue(String key, int defaultValue) {
		return sharedPref.getInt(key, defaultValue);
	}

	public long getPrefValue(String key, long defaultValue) {
		return sharedPref.getLong(key, defaultValue);
	}

	public String getPrefValue(String key, String defaultValue) {
		return sharedPref.getString(key, defaultValue);
	}

	public boolean getPrefValue(String key, boolean defaultValue) {
		return sharedPref.getBoolean(key, defaultValue);
	}

	public void setCameraFlashMode(String value) {
		editor.putString(PREF_CAMERA_FLASH_MODE, value);
		// commit writes synchronously on the calling thread, and its boolean result is not
		// checked.
		editor.commit();
	}

	public void setCameraId(int value) {
		editor.putInt(PREF_CAMERA_ID, value);
		editor.commit();
	}

	public void setCameraSelfTimer(int value) {
		editor.putInt(PREF_CAMERA_SELF_TIMER, value);
		editor.commit();
	}

	public void setPrefValue(String key, float value) {
		editor.putFloat(key, value);
		editor.commit();
	}

	public void setPrefValue(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public void setPrefValue(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public void setPrefValue(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public void setPrefValue(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}
}
