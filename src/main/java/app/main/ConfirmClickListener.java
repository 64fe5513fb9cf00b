package app.main;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.parse.ParseUser;
import com.velrevio.businessforwa.notifications.MyRoomViewModel;
import com.velrevio.businessforwa.notifications.addgroup;

/**
 * Yes on the confirm dialog of addgroup: saves the filled group as the current Parse user and
 * closes the screen. An edit (extra "room") updates the uploadlist object the room names, with
 * the icon uploaded again only when another image was picked.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final addgroup activity;
    public final int kind;

    public ConfirmClickListener(final addgroup activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final var activity = this.activity;
        final SharedPost group = activity.group;
        boolean loadImage = false;
        if (activity.getIntent().hasExtra("room")) {
            final var room = (SharedPost) activity.getIntent().getSerializableExtra("room");
            group.location = room.location;
            loadImage = !TextUtils.equals(room.imageUrl, group.imageUrl);
        }
        new ViewModelProvider(activity).get(MyRoomViewModel.class).saveItem(group, ParseUser.getCurrentUser(), loadImage);
        activity.finish();
    }
}
