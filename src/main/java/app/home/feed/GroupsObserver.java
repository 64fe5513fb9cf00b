package app.home.feed;

import androidx.lifecycle.Observer;

import app.main.NotificationsFragment;
import app.main.SharedPost;

import java.util.List;

/**
 * Puts the observed groups of the signed-in user into the profile list.
 */
public final class GroupsObserver implements Observer<List<SharedPost>> {
    public final NotificationsFragment fragment;

    public GroupsObserver(final NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final List<SharedPost> groups) {
        this.fragment.adapter.setList(groups);
    }
}
