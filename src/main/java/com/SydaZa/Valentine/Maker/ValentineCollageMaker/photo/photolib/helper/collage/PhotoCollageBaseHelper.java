/*
 * Tailors the shared photo collage helper to this app. It builds the part-photo helper with this
 * package's camera and collage editor activity classes and sends the inherited outputFile to
 * GalleryActivity when the gallery is opened.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.collage;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartPhotoHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.CollageEditorBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.GalleryActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.PhotoCollageBaseActivity;

public class PhotoCollageBaseHelper extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage.PhotoCollageBaseHelper {

	public PhotoCollageBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
	}

	@Override
	protected void createPartPhotoHelper() {
		partPhotoHelper = new PartPhotoHelper((PhotoCollageBaseActivity) activity, surfaceView,
				CameraBaseActivity.class, CollageEditorBaseActivity.class);
	}

	@Override
	protected void goGallery() {
		Intent i = new Intent(activity, GalleryActivity.class);
		i.putExtra("INTENT_FILE", outputFile);
		activity.startActivity(i);
	}

}
