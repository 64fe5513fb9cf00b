/*
 * Handles the result of fetching a group from Parse. Only a successful, non-null result queues the
 * remote object for deletion and deletes the local row with the same groupId on the shared write
 * executor. Errors are ignored.
 */
package app.main;

import com.velrevio.businessforwa.notifications.MyDatabase;
import com.velrevio.businessforwa.notifications.MyRoomViewModel;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public class DeleteGroupCallback implements GetCallback<ParseObject> {
    public final String groupId;
    public final MyRoomViewModel viewModel;
    public DeleteGroupCallback(MyRoomViewModel viewModel, String groupId) {
        this.viewModel = viewModel;
        this.groupId = groupId;
    }
    @Override
    public void done(ParseObject object, ParseException e) {
        if(null == e && null != object) {
            // deleteEventually queues the delete, so it also goes through without a connection;
            // the local row is removed at once rather than waiting for the server.
            object.deleteEventually();
            FavoriteStore store = viewModel.repository;
            String id = groupId;
            MyDatabase.databaseWriteExecutor.execute(() -> store.groupRepository.deleteGroupById(id));
        }
    }
}
