/*
 * Finishes a Parse save of a group. After a successful save it does one of two things. With delete
 * set, it removes the post through the view model. Otherwise it copies the new object id into the
 * post, stores the post locally on the write executor, and links the object to the user's
 * "uploaded" relation. A save error skips all of this.
 */
package app.main;

import com.velrevio.businessforwa.notifications.MyDatabase;
import com.velrevio.businessforwa.notifications.MyRoomViewModel;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

public class GroupSaveCallback implements SaveCallback {
    public final MyRoomViewModel viewModel;
    /**
     * Boxed Boolean that done unboxes, so it must be non-null whenever the save succeeds.
     */
    public final Boolean delete;
    public final SharedPost post;
    public final ParseObject parseObject;
    public final ParseUser user;

    public GroupSaveCallback(MyRoomViewModel viewModel, Boolean delete, SharedPost post,
                             ParseObject parseObject, ParseUser user) {
        this.viewModel = viewModel;
        this.delete = delete;
        this.post = post;
        this.parseObject = parseObject;
        this.user = user;
    }

    @Override
    public void done(ParseException e) {
        if(null == e) {
            if(delete) {
                this.viewModel.deleteItem(post);
            } else {
                String id = parseObject.getObjectId();
                // The object id exists only once the save has reached the server; without it
                // nothing is stored or linked.
                if(null != id) {
                    post.location = id;
                    // addGroups takes varargs, so the single post is wrapped in an array.
                    SharedPost[] posts = {post};
                    FavoriteStore store = this.viewModel.repository;
                    MyDatabase.databaseWriteExecutor.execute(() -> store.groupRepository.addGroups(posts));
                    if(null != user) {
                        // The relation change is only recorded on the user object, so the user
                        // itself must then be saved; saveEventually retries when the network comes
                        // back.
                        user.getRelation("uploaded").add(parseObject);
                        user.saveEventually();
                    }
                }
            }
        }
    }
}
