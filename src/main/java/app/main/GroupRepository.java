/*
 * Lets callers read and change locally stored groups, each group held as a SharedPost.
 */
package app.main;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface GroupRepository {
    /**
     * The result is LiveData, so observers see rows added or deleted later for this owner.
     */
    LiveData<List<SharedPost>> observeGroups(String ownerId);
    void deleteGroupById(String id);
    void addGroups(SharedPost... posts);
    void updateGroup(SharedPost post);
}
