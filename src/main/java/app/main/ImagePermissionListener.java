/*
 * Dexter permission listener for the add-group screen. A grant opens a chooser for the group icon,
 * and a denial explains the need and offers to open the app settings. A rationale request just
 * lets the system prompt continue. The chooser offers gallery only while the activity has no
 * imageUrl, and adds delete photo once one is set; an ImageOptionClickListener wrapping an
 * ImagePickListener handles both.
 */
package app.main;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.notifications.ImagePickListener;
import com.velrevio.businessforwa.notifications.addgroup;

import app.image.ImageOptionClickListener;

public class ImagePermissionListener extends BasePermissionListener {
    public final addgroup addGroup;

    @Override
    public void onPermissionDenied(final PermissionDeniedResponse permissionDeniedResponse) {
        super.onPermissionDenied(permissionDeniedResponse);
        final addgroup activity = this.addGroup;
        final var builder = new AlertDialog.Builder(activity)
                .setTitle("Grant Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        // The positive button hands the activity to SettingsClickListener in mode 2; the negative
        // button only cancels the dialog.
        builder.setPositiveButton("GOTO SETTINGS", new SettingsClickListener(activity, 2));
        builder.setNegativeButton(activity.getString(android.R.string.cancel), CancelDialogListener.instance);
        builder.show();
    }

    @Override
    public void onPermissionGranted(final PermissionGrantedResponse permissionGrantedResponse) {
        super.onPermissionGranted(permissionGrantedResponse);
        final var activity = this.addGroup;
        final var imagePickListener = new ImagePickListener(activity);
        final var imageUrl = activity.imageUrl;
        final var builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.set_image);
        final String[] items;
        // TextUtils.isEmpty covers both null and "". The chosen index goes to the item listener,
        // so gallery is always index 0, and delete photo, when shown, is index 1.
        if (TextUtils.isEmpty(imageUrl)) {
            items = new String[]{activity.getString(R.string.chose_gallery)};
        } else {
            items = new String[]{activity.getString(R.string.chose_gallery), activity.getString(R.string.deletphoto)};
        }
        builder.setItems(items, new ImageOptionClickListener(imagePickListener));
        builder.create().show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(final PermissionRequest permissionRequest, final PermissionToken permissionToken) {
        super.onPermissionRationaleShouldBeShown(permissionRequest, permissionToken);
        // Continuing the token lets the system prompt appear without a custom rationale; otherwise
        // Dexter keeps the request pending.
        permissionToken.continuePermissionRequest();
    }

    public ImagePermissionListener(final addgroup addGroup) {
        super();
        this.addGroup = addGroup;
    }
}
