/*
 * Runs a home screen with a random background, a pager of camera-roll JPEGs and buttons that lead
 * to the camera, the system image picker, the local gallery or a popup menu. On first start a
 * background task copies the bundled background images into the app's root folder and then clears
 * the first-start preference. An image shared in with ACTION_SEND, or one picked in the system
 * picker, goes to goEditorActivity, which starts the filters editor with the source file and a
 * timestamped output path. Back must be pressed twice within two seconds to leave.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.FileUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HomeUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.view.PhotoFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Home2BaseActivity extends FragmentActivity implements PopupMenu.OnMenuItemClickListener {

    private PhotoAdapter adapter;
    private static final String PREF_IS_FIRST_START = "PREF_IS_FIRST_START";
    private static final String CAMERA_FOLDER = "/DCIM/Camera/";
    /**
     * Raw List of File objects found by searchPhotos. PhotoAdapter reads its size for the page
     * count and casts each element to File.
     */
    protected List files;
    /**
     * Set by the first back press and cleared two seconds later by a posted Runnable.
     */
    protected boolean doubleBackToExitPressedOnce;

    private ViewPager vPager;
    private PopupMenu popupMenu;
    /**
     * Request code for the chooser started by goGallery. onActivityResult matches on it.
     */
    private static final int ACTION_GALLERY_PIC_REQUEST = 101;
    public static final int ACTION_CAMERA_PIC_REQUEST = 103;

    /**
     * Copies every bundled background image into the root folder as numbered JPEGs, working on a
     * background thread.
     */
    private class CopyPhotosTask extends AsyncTask<Void, Void, Void> {
        protected Void doInBackground(Void[] params) {
            int idx = 0;
            TypedArray bgImgs = getResources().obtainTypedArray(R.array.bgImages);
            File rootFolder = AppUtils.getInstantce().getRootFolder();
            try {
                while (idx < bgImgs.length()) {
                    int bgImgResId = bgImgs.getResourceId(idx, -1);
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bgImgResId);
                    // idx is pre-incremented here, so numbering starts at 1. With three images the
                    // files are 0001.jpg, 0002.jpg and 0003.jpg. Because the "000" prefix is
                    // fixed, the tenth file is 00010.jpg.
                    File file = new File(rootFolder, "000" + (++idx) + ".jpg");
                    AppUtils.getInstantce().copyImageToFile(bitmap, file);
                }
                // Runs only after every image is copied. A throwable skips it, so the preference
                // stays true and the copy is tried again on the next start.
                CfManager.getInstantce().setPrefValue(PREF_IS_FIRST_START, false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Sits outside the try, so the typed array is recycled even when a copy throws.
            bgImgs.recycle();
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home2);
        // Runs before the AppUtils.getInstantce() calls later in this method and in
        // CopyPhotosTask.
        AppUtils.init(this);

        // set background
        RelativeLayout homeRl = findViewById(R.id.home_rl);
        TypedArray bgImgs = getResources().obtainTypedArray(R.array.bgImages);
        // nextInt(length) picks an index from 0 to length-1. An empty bgImages array would make
        // nextInt throw.
        int bgIndex = new Random().nextInt(bgImgs.length());
        homeRl.setBackgroundResource(bgImgs.getResourceId(bgIndex, -1));
        bgImgs.recycle();

        // set view pager
        files = searchPhotos();
        // With no JPEGs found, the pager stays hidden and the adView is shown instead.
        if(files != null && files.size() > 0) {
            findViewById(R.id.photos_pager).setVisibility(View.VISIBLE);
            vPager = findViewById(R.id.photos_pager);
            adapter = new PhotoAdapter(getSupportFragmentManager());
            vPager.setAdapter(adapter);
            // Math.random() is below 1, so the cast gives 0 to size-1. For example, 0.73 with 5
            // files gives 3.65, which becomes page 3.
            int idx = (int) (Math.random() * files.size());
            vPager.setCurrentItem(idx);
        } else {
            findViewById(R.id.adView).setVisibility(View.VISIBLE);
        }

        // copy background images to the root folder on first start
        boolean isFirst = CfManager.getInstantce().getPrefValue(PREF_IS_FIRST_START, true);
        if(isFirst) {
            CopyPhotosTask task = new CopyPhotosTask();
            task.execute();
        }

        // popup menu
        popupMenu = new PopupMenu(this, findViewById(R.id.bt_home_gift));
        popupMenu.inflate(R.menu.activity_main_popup);
        popupMenu.setOnMenuItemClickListener(this);

        // process images shared from other apps
        Intent intent = getIntent();
        if(intent != null && intent.getAction() != null
                && Intent.ACTION_SEND.equals(intent.getAction()) && intent.getType() != null) {
            // Accepts any image MIME type, such as image/jpeg or image/png.
            if (intent.getType().indexOf("image/") != -1) {
                try {
                    File f = null;
                    Uri uri = intent.getData();
                    // The URI from getData is tried first. If it is absent or gives no path, the
                    // clip data is tried next.
                    String path = uri == null ? null : FileUtils.getPath(this, uri);
                    if (path != null) {
                        f = new File(path);
                    }

                    // from clip data
                    if (f == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                            && intent.getClipData() != null) {
                        String spath = FileUtils.getPath(this, intent.getClipData().getItemAt(0).getUri());
                        if (spath != null) {
                            f = new File(spath);
                        }
                    }

                    if (f != null) {
                        goEditorActivity(f);
                    }
                } catch (Exception e) {}
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Second press inside the two-second window: the base class handles back and closes the
        // activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast toast = Toast.makeText(this, R.string.str_twice_to_exit, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // After 2000 ms the flag resets, so a later single press only shows the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    protected List searchPhotos() {
        // Looks only for .jpg files in the public DCIM/Camera folder. A null from readFiles yields
        // an empty list, so this method never returns null.
        File dir = Environment.getExternalStoragePublicDirectory(CAMERA_FOLDER);
        List result = new ArrayList();
        List jpgFiles = AppUtils.readFiles(dir, ".jpg");
        if(jpgFiles != null) {
            result.addAll(jpgFiles);
        }
        return result;
    }

    /**
     * Pages over files with one PhotoFragment per file. As a FragmentStatePagerAdapter, it keeps
     * saved state rather than live fragments for pages that leave the screen.
     */
    class PhotoAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        public PhotoAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            File filePath = (File) files.get(position);
            return PhotoFragment.newInstance(filePath);
        }

        @Override
        public int getItemPosition(Object object) {
            // Called when the pager rechecks its pages. Each live fragment refreshes its image
            // first, then the default answer, POSITION_UNCHANGED, keeps it at the same page.
            PhotoFragment fragment = (PhotoFragment) object;
            fragment.updateImage();
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    protected void goCamera() {
        Intent intent = new Intent(this, CameraCollageSActivity.class);
        startActivity(intent);
    }

    protected void goMore(Uri uri) {
        Intent intent = new Intent(this, GalleryActivity.class);
        if(uri != null) {
            // The URI path is wrapped in a File as is, without going through FileUtils. onClick
            // passes null, so that caller sends no extra.
            intent.putExtra("INTENT_FILE", new File(uri.getPath()));
        }
        startActivity(intent);
    }

    protected void goGallery() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        // Wraps the GET_CONTENT request in a chooser so the user picks the app that supplies the
        // image. The result returns to onActivityResult under ACTION_GALLERY_PIC_REQUEST.
        Intent chooser = Intent.createChooser(i, "Select Photo");
        startActivityForResult(chooser, ACTION_GALLERY_PIC_REQUEST);
    }

    /**
     * Dispatches on the clicked view's id. Ids not listed here are ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.bt_home_camera) {
            goCamera();
        } else if(id == R.id.bt_home_gallery) {
            goGallery();
        } else if(id == R.id.bt_home_more) {
            goMore(null);
        } else if (id == R.id.bt_home_gift) {
            popupMenu.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if(resultCode == RESULT_OK) {
            if (requestCode == ACTION_GALLERY_PIC_REQUEST) {
                File f = null;
                Uri uri = data.getData();
                if(uri != null) {
                    String spath = FileUtils.getPath(this, uri);
                    if(spath != null) {
                        f = new File(spath);
                    }

                } else {
                    // After this toast, goEditorActivity still runs with a null file, and it does
                    // nothing for null.
                    AppUtils.showToast(this, "Error: Uri is empty, Please email us to fix it");
                }
                goEditorActivity(f);
            }
        }
    }

    /**
     * Does nothing for a null file. Otherwise the editor receives the source as a one-element File
     * array and an output file in the root folder named from the timestamp, as <timestamp>.jpg.
     */
    public void goEditorActivity(File f) {
        if(f != null) {
            Intent newIntent = new Intent(Home2BaseActivity.this, PhotoFiltersBaseActivity.class);
            newIntent.putExtra("INTENT_FILES", new File[]{f});
            newIntent.putExtra("INTENT_FILE",
                    new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
            startActivity(newIntent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.btn_rate) {
            HomeUtils.goRate(this);
        } else if(id == R.id.btn_contact) {
            HomeUtils.goFeedback(this);
        } else if(id == R.id.btn_instagram) {
            HomeUtils.goInstagram(this);
        } else if(id == R.id.btn_share) {
            HomeUtils.goShare(this);
        } else if(id == R.id.btn_more_apps) {
            HomeUtils.goMoreApps(this);
        }
        // Returns true for every item, marking the click as handled even for ids not listed.
        return true;
    }
}
