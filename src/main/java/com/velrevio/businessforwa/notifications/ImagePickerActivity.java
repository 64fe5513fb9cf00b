package com.velrevio.businessforwa.notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Picks an image with the system chooser and returns its Uri as the extra "path".
 */
public class ImagePickerActivity extends Activity {
    private static final int REQUEST_GALLERY = 1;

    /**
     * The choices of the image dialog.
     */
    public interface PickerListener {
        void onChooseGallerySelected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, new Intent().putExtra("path", data.getData()));
        }
        finish();
    }
}
