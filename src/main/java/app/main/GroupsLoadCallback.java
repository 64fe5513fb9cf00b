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
    public void done(List<ParseObject> obj, ParseException exception) {
        ParseException e = (ParseException) exception;
        @SuppressWarnings("unchecked")
        List<ParseObject> data = (List<ParseObject>) obj;
        if(null == e && null != data && data.size() > 0) {
            List<SharedPost> posts = new ArrayList<>();
            HashMap<String, Integer> allCounts = new HashMap<>();
            for(ParseObject dataLoaded: data) {
                SharedPost post = new SharedPost();
                post.createdAt = dataLoaded.getCreatedAt().getTime();
                post.setTitle(dataLoaded.getString("gname"));
                String myDesc = dataLoaded.getString("gdesc");
                if(null != myDesc && myDesc.length() > 0) {
                    if (myDesc.length() == 0) {
                        myDesc = "";
                    }
                    post.description = myDesc;
                }
                final JSONArray tagsArray = dataLoaded.getJSONArray("gtags");
                if(null != tagsArray) {
                    final StringBuilder mTags = new StringBuilder();
                    for(int k = 0; k< tagsArray.length(); k++) {
                        try {
                            mTags.append(tagsArray.getString(k)).append("~~");
                        } catch (JSONException ignored) {

                        }
                    }
                    post.tags = mTags.toString();
                }
                post.imageUrl = dataLoaded.getString("gicon");
                Number allClicks = dataLoaded.getNumber("clickit");
                if(null != allClicks && allClicks.intValue() != 0) {
                    int allClicksInt = allClicks.intValue();
                    allCounts.put(dataLoaded.getObjectId(), allClicksInt);
                }
                post.setLink(dataLoaded.getString("acclink"));

                posts.add(post);
                post.pendingReview = true;
                post.groupId = dataLoaded.getObjectId();
                post.owner = ownerId;
            }
            viewModel.addGroups(posts.toArray(new SharedPost[0]));
            viewModel.uploadCounts.postValue(allCounts);
        }
    }
}
