package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Singleton over the application context for files, assets and bitmaps.
 */
public class AppUtils {
	private static AppUtils instance;
	private Context ctx;

	private AppUtils(Context context) {
		ctx = context;
	}

	/**
	 * Makes the instance from the application context; a later call replaces it.
	 */
	public static void init(Context context) {
		instance = new AppUtils(context.getApplicationContext());
	}

	/**
	 * Returns null until init has been called once.
	 */
	public static AppUtils getInstantce() {
		return instance;
	}

	/**
	 * The app's own picture folder, where it saves and lists its pictures. It is created if
	 * missing. Without shared storage it falls back to the internal files folder.
	 */
	public File getRootFolder() {
		File dir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = new File(ctx.getFilesDir(), Environment.DIRECTORY_PICTURES);
		}
		dir.mkdirs();
		return dir;
	}

	/**
	 * Writes the bitmap to the file as a JPEG. A null bitmap or file writes nothing.
	 */
	public void copyImageToFile(Bitmap bitmap, File file) throws IOException {
		if (bitmap == null || file == null) {
			return;
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		} finally {
			out.close();
		}
	}

	/**
	 * Decodes an image from assets, or returns null if it cannot be read.
	 */
	public Bitmap readAssetBitmap(String path) {
		try {
			InputStream in = ctx.getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Utils.printLogException(e);
			return null;
		}
	}

	/**
	 * Decodes an image file, halving it while both sides stay at least the requested size. A
	 * requested size of 0 or less decodes at full size. Returns null if the file cannot be read.
	 */
	public static Bitmap readFileBitmap(String filePath, int reqWidth, int reqHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		int sample = 1;
		while (reqWidth > 0 && reqHeight > 0
				&& opts.outWidth / (sample * 2) >= reqWidth && opts.outHeight / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(filePath, opts);
	}

	/**
	 * Returns this app's package info.
	 */
	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Utils.printLogException(e);
			return null;
		}
	}

	/**
	 * Lists the files in dir whose names end with suffix, or returns null if dir cannot be read.
	 */
	public static List readFiles(File dir, String suffix) {
		File[] files = dir.listFiles();
		if (files == null) {
			return null;
		}
		List result = new ArrayList();
		for (File f : files) {
			if (f.getName().endsWith(suffix)) {
				result.add(f);
			}
		}
		return result;
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A file-name stamp such as 20240214_093000_123.
	 */
	public static String getTimeStamp() {
		return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
	}
}
