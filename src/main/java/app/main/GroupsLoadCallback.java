/*
 * Turns the Parse objects returned by a group query into SharedPost rows and hands them to the
 * view model in one batch. For each object it copies the name, description, tags, icon URL and
 * link, and marks the post as pendingReview for ownerId. It also builds a map from object id to
 * click count and posts it to uploadCounts, which the fragment observes. An error, a null result
 * or an empty list adds nothing and leaves uploadCounts unchanged.
 */
package app.main;

import com.velrevio.businessforwa.notifications.MyRoomViewModel;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GroupsLoadCallback implements FindCallback<ParseObject> {
    public final MyRoomViewModel viewModel;
    public final String ownerId;
    public GroupsLoadCallback(MyRoomViewModel viewModel, String ownerId) {
        this.viewModel = viewModel;
        this.ownerId = ownerId;
    }
    @Override
    public void done(List<ParseObject> data, ParseException e) {
        if(null == e && null != data && data.size() > 0) {
            List<SharedPost> posts = new ArrayList<>();
            // Collects only non-zero click counts, keyed by Parse object id, so objects with no
            // clicks are missing from the map rather than mapped to 0.
            HashMap<String, Integer> clickCounts = new HashMap<>();
            for(ParseObject dataLoaded: data) {
                SharedPost post = new SharedPost();
                // getCreatedAt is read without a null check, so each returned object must already
                // be saved on the server.
                post.createdAt = dataLoaded.getCreatedAt().getTime();
                post.setTitle(dataLoaded.getString("gname"));
                String description = dataLoaded.getString("gdesc");
                // An empty or missing description leaves post.description at its default.
                if(null != description && description.length() > 0) {
                    if (description.length() == 0) {
                        description = "";
                    }
                    post.description = description;
                }
                final JSONArray tagsArray = dataLoaded.getJSONArray("gtags");
                if(null != tagsArray) {
                    final StringBuilder tags = new StringBuilder();
                    // Each tag gets a "~~" suffix, so ["a","b"] becomes "a~~b~~"; an element that
                    // throws JSONException is skipped and the rest are still joined.
                    for(int k = 0; k< tagsArray.length(); k++) {
                        try {
                            tags.append(tagsArray.getString(k)).append("~~");
                        } catch (JSONException ignored) {

                        }
                    }
                    post.tags = tags.toString();
                }
                post.imageUrl = dataLoaded.getString("gicon");
                Number clicks = dataLoaded.getNumber("clickit");
                if(null != clicks && clicks.intValue() != 0) {
                    clickCounts.put(dataLoaded.getObjectId(), clicks.intValue());
                }
                post.setLink(dataLoaded.getString("acclink"));

                // The post is added before its last fields are set; this still works because the
                // list holds the same object reference.
                posts.add(post);
                post.pendingReview = true;
                post.groupId = dataLoaded.getObjectId();
                post.owner = ownerId;
            }
            // All posts go to the view model in one varargs call, so they are added as one batch.
            viewModel.addGroups(posts.toArray(new SharedPost[0]));
            // postValue hands the map to observers on the main thread, so it can be called from
            // whatever thread Parse runs this callback on.
            viewModel.uploadCounts.postValue(clickCounts);
        }
    }
}
