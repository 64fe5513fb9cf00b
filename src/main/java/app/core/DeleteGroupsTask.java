package app.core;

import app.main.FavoriteStore;
import app.main.SharedPost;

/**
 * Deletes the local rows of several groups by their upload ids (MyRoomViewModel.deleteItems).
 */
public class DeleteGroupsTask implements Runnable {
    public final FavoriteStore store;
    public final SharedPost[] groups;

    public DeleteGroupsTask(FavoriteStore store, SharedPost[] groups) {
        this.store = store;
        this.groups = groups;
    }

    @Override
    public void run() {
        for (SharedPost group : groups) {
            store.groupRepository.deleteGroupById(group.location);
        }
    }
}
