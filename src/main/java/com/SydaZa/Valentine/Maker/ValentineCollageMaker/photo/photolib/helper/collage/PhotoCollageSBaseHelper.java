/*
 * Tailors the shared collage S helper to this app. It builds a PartSPhotoHelper wired to this
 * package's camera and collage editor activities, and opens GalleryActivity on the inherited
 * outputFile.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.collage;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoCollageSBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartSPhotoHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.CollageEditorBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.GalleryActivity;

public class PhotoCollageSBaseHelper extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage.PhotoCollageSBaseHelper {

	public PhotoCollageSBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
	}

	@Override
	protected void createPartPhotoHelper() {
		partPhotoHelper = new PartSPhotoHelper((PhotoCollageSBaseActivity) activity, surfaceView,
				CameraBaseActivity.class, CollageEditorBaseActivity.class);
	}

	@Override
	protected void goGallery() {
		Intent i = new Intent(activity, GalleryActivity.class);
		i.putExtra("INTENT_FILE", outputFile);
		activity.startActivity(i);
	}

}
