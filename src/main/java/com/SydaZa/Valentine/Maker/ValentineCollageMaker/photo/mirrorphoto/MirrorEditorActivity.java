package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.helper.MirrorEditorHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.PhotoEditorBaseActivity;

/**
 * Editor screen that plugs in MirrorEditorHelper and turns on the two extra actions.
 */
public class MirrorEditorActivity extends PhotoEditorBaseActivity {

	@Override
	protected void createHelper() {
		helper = new MirrorEditorHelper(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The lookups below come after super.onCreate, and both ids must exist in that layout or
		// setVisibility fails on a null.
		super.onCreate(savedInstanceState);
		
		LinearLayout action_random = findViewById(R.id.action_random);
		LinearLayout action_change = findViewById(R.id.action_change);
		
		action_random.setVisibility(View.VISIBLE);
		action_change.setVisibility(View.VISIBLE);
	}

}
