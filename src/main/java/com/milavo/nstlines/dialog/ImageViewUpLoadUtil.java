/*
 * Starts getting an image for either an activity or a fragment. show opens a two-option dialog,
 * then launches either the camera writing to a file from FileUtils or a content picker limited to
 * images; the static cropBigPicture methods launch the crop action. Results return to whichever
 * object started the request, so its onActivityResult must handle the request codes.
 */
package com.milavo.nstlines.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.milavo.nstlines.util.FileUtils;

import java.util.Arrays;

/**
 * 选择拍照(请求码 1)或相册(2)；cropBigPicture 以请求码 4 裁剪到指定文件
 */
public class ImageViewUpLoadUtil {

    /**
     * Serves both as the dialog label and as the test for the camera choice, so any other
     * selection is treated as the album option.
     */
    private static final String TAKE_PHOTO = "拍照";
    private final Activity activity;
    private final Fragment fragment;

    public ImageViewUpLoadUtil(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    /**
     * The fragment must already be attached, because its activity is captured here for the dialog
     * and for creating the photo file.
     */
    public ImageViewUpLoadUtil(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
    }

    public void show() {
        new SelectItemDialog<String>(activity)
                .setOptions(Arrays.asList(TAKE_PHOTO, "从相册选择"))
                .setOnSelectItemListener(new SelectItemDialog.OnSelectItemListener<String>() {
                    @Override
                    public void OnSelectItem(SelectItemDialog dialog, String item) {
                        dialog.dismiss();
                        if (TAKE_PHOTO.equals(item)) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With EXTRA_OUTPUT set, the camera is asked to save the full-size
                            // picture to this file. The image is then read from the file, not from
                            // the returned intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtils.createTakePhotoFile(activity)));
                            start(intent, 1);
                        } else {
                            start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 2);
                        }
                    }
                })
                .show();
    }

    private void start(Intent intent, int requestCode) {
        // Starting through the fragment sends the result to the fragment's onActivityResult rather
        // than only to the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void cropBigPicture(Activity activity, Uri in, Uri out) {
        activity.startActivityForResult(cropIntent(in, out), 4);
    }

    public static void cropBigPicture(Fragment fragment, Uri in, Uri out) {
        fragment.startActivityForResult(cropIntent(in, out), 4);
    }

    /**
     * These extras ask the crop activity to scale and crop the input. With return-data false and
     * EXTRA_OUTPUT set, it writes the JPEG result to out instead of returning a bitmap in the
     * intent.
     */
    private static Intent cropIntent(Uri in, Uri out) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(in, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }
}
