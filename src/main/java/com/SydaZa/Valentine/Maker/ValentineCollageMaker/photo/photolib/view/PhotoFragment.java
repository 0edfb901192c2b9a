package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.Home2BaseActivity;

import java.io.File;

/**
 * One page of the home pager: shows a photo file; a tap opens it in the home's editor.
 */
public class PhotoFragment extends Fragment {
    private static final String ARG_FILE = "ARG_FILE";
    private ImageView imageView;

    /**
     * The file is kept in the arguments, so the pager can recreate the page.
     */
    public static PhotoFragment newInstance(File file) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FILE, file);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        imageView = view.findViewById(R.id.photo_fragment_iv);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((Home2BaseActivity) getActivity()).goEditorActivity(getFile());
            }
        });
        updateImage();
        return view;
    }

    private File getFile() {
        return (File) getArguments().getSerializable(ARG_FILE);
    }

    /**
     * Reloads the file into the page; does nothing before the view exists.
     */
    public void updateImage() {
        if (imageView != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            imageView.setImageBitmap(AppUtils.readFileBitmap(getFile().getPath(), dm.widthPixels, dm.heightPixels));
        }
    }
}
