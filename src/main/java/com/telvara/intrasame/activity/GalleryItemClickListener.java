/*
 * Handles taps on the gallery grid. The first cell starts the camera, which writes a new
 * timestamped PNG under an acmeapp folder on external storage. Any other cell toggles that photo's
 * selection in the adapter.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    final CustomGalleryActivity activity;

    GalleryItemClickListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is treated as the camera cell; every other position goes to the adapter
        // unchanged.
        if (position == 0) {

            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory())
                    .append(File.separator + "acmeapp" + File.separator);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyyMMddHHmmss");
            // The name is 14 digits, from year down to second, followed by .png, so two taps in
            // the same second produce the same file name.
            sb.append(simpleDateFormat.format(new Date())).append(".png");
            // A missing SD card shows a toast and no capture is started, as there is nowhere to
            // write the photo.
            if (!Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())) {
                Toast.makeText(activity, "找不到SD卡", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // photoPath is set only after the storage check passes, so a failed check leaves the
            // earlier path in place.
            activity.photoPath = sb.toString();

            File file = new File(activity.photoPath);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes to photoPath, so the result for REQUEST_GALLERY_PHOTO must read the image
            // from there.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            activity.startActivityForResult(intent, activity.REQUEST_GALLERY_PHOTO);
        } else {
            activity.galleryAdapter.toggleItem(view, position);
        }
    }
}
