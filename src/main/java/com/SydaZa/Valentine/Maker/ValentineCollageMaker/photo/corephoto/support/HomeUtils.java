package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;

/**
 * Stand-in for the home menu's actions (rate, feedback, Instagram, share, more apps): each sends a
 * plain intent, and where no app takes it, nothing crashes.
 */
public class HomeUtils {

	/**
	 * Opens this app's store page.
	 */
	public static void goRate(Activity activity) {
		start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
	}

	/**
	 * Opens an e-mail with the app name as subject and no recipient.
	 */
	public static void goFeedback(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, appName(activity));
		start(activity, intent);
	}

	/**
	 * Opens Instagram's home page.
	 */
	public static void goInstagram(Activity activity) {
		start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/")));
	}

	/**
	 * Shares a link to this app's store page as text.
	 */
	public static void goShare(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, appName(activity));
		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		start(activity, Intent.createChooser(intent, appName(activity)));
	}

	/**
	 * Opens a store search for the app's name.
	 */
	public static void goMoreApps(Activity activity) {
		start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(appName(activity)))));
	}

	private static String appName(Activity activity) {
		return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
	}

	private static void start(Activity activity, Intent intent) {
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Utils.printLogException(e);
		}
	}
}
