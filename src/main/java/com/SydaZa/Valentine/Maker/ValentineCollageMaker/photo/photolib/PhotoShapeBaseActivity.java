/*
 * Shape editor screen that, once initAdv runs, loads a sticker category list as JSON and turns it
 * into ShapeSticker entries in the inherited shapeStickers list. fetchStickers shows a cancelable
 * dialog and sends one Volley GET. A 'Changed' reply is cached with its datetime, and another
 * non-empty status replays the cache. An error or a user cancel goes to fetchStickerOffline, which
 * uses the cache or else stickers.json from assets. Every path that has JSON ends in
 * displayImages.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.model.ShapeSticker;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.PhotoShapeBaseHelper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoShapeBaseActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoShapeBaseActivity {


    /**
     * Serves both as the log tag and as the Volley request tag that onDestroy cancels by.
     */
    private static final String TAG = "PhotoShapeBaseActivity";

    @Override
    protected void createHelper() {
        helper = new PhotoShapeBaseHelper(this);
    }

    protected void initAdv() {
        Utils.initAds(this, null);
        fetchStickers();
    }

    @Override
    public void onDestroy() {
        // Cancelling by tag keeps Volley from delivering the listeners, which touch this activity
        // and its dialog, after the activity is gone; the queue is stopped only after that.
        queue.cancelAll(TAG);
        queue.stop();
        super.onDestroy();
    }
    ArrayList<String> fullImages = new ArrayList<>();
    private RequestQueue queue;
    private void fetchStickers() {

        //Call Api to retrieve the list
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyProgressDialogTheme);
        progressDialog.setTitle("Please wait...");
        progressDialog.setMessage("Getting list of stickers...");
        progressDialog.setCancelable(true);
        // Runs only when the user cancels; the response callbacks below show the list themselves,
        // and their dismiss() does not fire it. It loads the cached or bundled list.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                fetchStickerOffline();
            }
        });
        progressDialog.show();

        // A new Volley queue is created for each fetch; onDestroy cancels its request and stops it.
        queue = Volley.newRequestQueue(PhotoShapeBaseActivity.this);
        String sticker_url = getResources().getString(R.string.url_sticker);
        StringRequest request;
        request = new StringRequest(Request.Method.GET, sticker_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The dialog is dismissed first so it closes even when the parsing below
                    // throws, since the catch only prints the trace.
                    progressDialog.dismiss();//stop progress bar
                    JSONObject jsonObject = new JSONObject(response);
                    // optString gives an empty string for a missing key, so a reply with no status
                    // matches neither branch and nothing is shown.
                    String status = jsonObject.optString("status");
                    if (status != null && !status.equals("")) {
                        if (status.equals("Changed")) {
                            String datetime = jsonObject.optString("datetime");
                            // A 'Changed' reply is cached and shown only when it carries a
                            // non-empty datetime; the raw text is stored whole so later replies
                            // and offline runs can replay it.
                            if (datetime != null && !datetime.equals("")) {
                                Utils.saveValue(PhotoShapeBaseActivity.this, "datetimeCollage", datetime);
                                Utils.saveValue(PhotoShapeBaseActivity.this, "StickerJsonResponce", response);
                                displayImages(response);
                            }
                        } else {
                            // Any other non-empty status shows the reply cached by an earlier
                            // 'Changed' response instead of the one just received.
                            String stickerOfflineResponce = Utils.getValue(PhotoShapeBaseActivity.this, "StickerJsonResponce");
                            displayImages(stickerOfflineResponce);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any Volley error, including the timeout, the dialog closes, the error is
                // logged and the cached or bundled list is used.
                progressDialog.dismiss();//stop progress bar
                Utils.printLogException(error);
                fetchStickerOffline();
            }
        });

        //set timeout after 5 sec
        request.setRetryPolicy(
                new DefaultRetryPolicy(5 * 1000, 0, (float) 1.0));

        // Per the retry policy above, the request times out after 5000 ms with zero retries and a
        // multiplier of 1.0, so a silent server reaches the error path after about five seconds.
        request.setTag(TAG);
        queue.add(request);
    }

    //Use the saved sticker JSON, falling back to the default file in assets
    private void fetchStickerOffline() {
        // The cached reply wins; the bundled asset is read only when the cached value is empty.
        String stickerOfflineResponce = Utils.getValue(PhotoShapeBaseActivity.this, "StickerJsonResponce");
        if (stickerOfflineResponce.equals("")) {
            try {
                stickerOfflineResponce = Utils.readFromAssets(PhotoShapeBaseActivity.this, "stickers.json");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: with no cache and a readable stickers.json, the asset text goes to
        // displayImages; if the read throws, the value stays empty and the long toast is shown
        // instead.
        if (stickerOfflineResponce != null && !stickerOfflineResponce.equals("")) {
            displayImages(stickerOfflineResponce);
        } else {
            Toast.makeText(PhotoShapeBaseActivity.this, "Something goes wrong, Please try again", Toast.LENGTH_LONG).show();
        }
    }

    private void displayImages(String response) {

        try {
            // Expects a top-level object holding a 'category' array; text that is not JSON throws
            // here, is caught at the end, and adds nothing.
            JSONObject jsonObject = new JSONObject(response);
            JSONArray categories;
            categories = jsonObject.optJSONArray("category");

            if (categories != null) {
                for (int i = 0; i < categories.length(); i++) {
                    // optJSONObject yields null for an element that is not an object; that element
                    // is logged and skipped, and the loop goes on.
                    JSONObject jsonCategoryObject = categories.optJSONObject(i);
                    if (jsonCategoryObject != null) {

                        ShapeSticker shapeSticker = new ShapeSticker();

                        String category_name = jsonCategoryObject.optString("name");
                        shapeSticker.setCategoryName(category_name);

                        String category_image = jsonCategoryObject.optString("preview");
                            shapeSticker.setCategoryImage(category_image);

                        // optString gives an empty string for a missing key, so color_code
                        // 'ff0000' becomes '#ff0000' and a missing one becomes just '#'.
                        String categoryColorCode = "#" + jsonCategoryObject.optString("color_code");

                        JSONArray sticker_json_array = jsonCategoryObject.optJSONArray("sub_category");
                        ArrayList<IOperation> stickerImages = new ArrayList<>();
                        if (category_name != null && category_image != null && categoryColorCode != null && sticker_json_array != null) {
                            for (int j = 0; j < sticker_json_array.length(); j++) {
                                try {
                                    JSONObject jsonResponseObject = sticker_json_array.optJSONObject(j);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        // Each category object appends one ShapeSticker, so a second displayImages
                        // call adds the categories again instead of replacing them.
                        shapeSticker.setArrayListThumbURLs(stickerImages);
                        shapeStickers.add(shapeSticker);
                    } else {
                        Log.i(TAG, "displayImages: jsonCategoryObject is " + jsonCategoryObject);
                    }
                }
            } else {
                Log.i(TAG, "displayImages: JSONArray is " + categories);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
