package app.main;

import com.velrevio.businessforwa.notifications.MyDatabase;
import com.velrevio.businessforwa.notifications.MyRoomViewModel;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public class ClearGroupCallback implements GetCallback {
    public final String groupId;
    public final MyRoomViewModel viewModel;
    public ClearGroupCallback(MyRoomViewModel viewModel, String groupId) {
        this.viewModel = viewModel;
        this.groupId = groupId;
    }
    @Override
    public void done(Object obj, Throwable exception) {
        ParseException e = (ParseException) exception;
        ParseObject object = (ParseObject) obj;
        if(null == e && null != object) {
            object.deleteEventually();
            GroupStore store = viewModel.store;
            String id = groupId;
            MyDatabase.databaseWriteExecutor.execute(() -> store.groupRepository.deleteGroupById(id));
        }
    }
}
