package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns picked or shared image Uris into file paths.
 */
public class FileUtils {

	/**
	 * Returns a readable file path for the Uri: the path of a file: Uri, the media store's file
	 * for a media Uri, and otherwise a copy of the content in the cache folder. Returns null if
	 * the content cannot be read.
	 */
	public static String getPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = queryDataPath(context, uri);
		if (path != null && new File(path).canRead()) {
			return path;
		}
		return copyToCache(context, uri);
	}

	/**
	 * Reads the media store's _data column, or returns null where the provider has none.
	 */
	private static String queryDataPath(Context context, Uri uri) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			// Providers without a _data column throw here.
			Utils.printLogException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Copies the Uri's content to a new file in the cache folder and returns its path.
	 */
	private static String copyToCache(Context context, Uri uri) {
		File out = new File(context.getCacheDir(), "picked_" + AppUtils.getTimeStamp() + ".jpg");
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			OutputStream os = new FileOutputStream(out);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					os.write(buf, 0, n);
				}
			} finally {
				in.close();
				os.close();
			}
			return out.getAbsolutePath();
		} catch (Exception e) {
			Utils.printLogException(e);
			return null;
		}
	}
}
