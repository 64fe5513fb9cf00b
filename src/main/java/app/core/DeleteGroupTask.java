package app.core;

import app.main.FavoriteStore;
import app.main.SharedPost;

/**
 * Deletes the local row of one group by its upload id (MyRoomViewModel.deleteItem).
 */
public class DeleteGroupTask implements Runnable {
    public final FavoriteStore store;
    public final SharedPost group;

    public DeleteGroupTask(FavoriteStore store, SharedPost group) {
        this.store = store;
        this.group = group;
    }

    @Override
    public void run() {
        store.groupRepository.deleteGroupById(group.location);
    }
}
