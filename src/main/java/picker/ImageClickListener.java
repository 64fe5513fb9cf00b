package picker;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.velrevio.businessforwa.notifications.addgroup;

import app.main.ImagePermissionListener;

/**
 * The group icon of addgroup: asks the storage permission, then ImagePermissionListener offers
 * the image choices.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final addgroup activity;

    public ImageClickListener(final addgroup activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Dexter.withContext(this.activity)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new ImagePermissionListener(this.activity))
                .check();
    }
}
