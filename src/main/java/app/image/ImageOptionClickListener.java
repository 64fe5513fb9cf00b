package app.image;

import android.content.DialogInterface;
import android.view.View;

import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.notifications.ImagePickListener;
import com.velrevio.businessforwa.notifications.addgroup;

/**
 * The image choices of addgroup: item 0 picks from the gallery; item 1, listed only when an image
 * is set, deletes the photo and shows the select prompt again.
 */
public final class ImageOptionClickListener implements DialogInterface.OnClickListener {
    public final ImagePickListener listener;

    public ImageOptionClickListener(final ImagePickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (which == 0) {
            this.listener.onChooseGallerySelected();
        } else {
            final addgroup activity = this.listener.activity;
            activity.imageUrl = null;
            activity.groupImage.setImageDrawable(null);
            activity.findViewById(R.id.textView2).setVisibility(View.VISIBLE);
        }
    }
}
