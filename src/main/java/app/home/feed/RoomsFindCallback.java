/*
 * Turns one page of "Accpet" results from HomeViewModel.loadRooms into SharedPost objects and
 * publishes them through rooms.setValue. An error, a null list or an empty page only sets
 * endReached. A page of fewer than 19 rows sets it too but is still published. An empty link
 * becomes "link", icon URLs are moved to https, and distance is computed only when both the row
 * and the view model have a location.
 */
package app.home.feed;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import app.main.SharedPost;

public final class RoomsFindCallback implements FindCallback<ParseObject> {
    public final HomeViewModel viewModel;

    @Override
    public final void done(List<ParseObject> list, ParseException parseException) {
        HomeViewModel model = this.viewModel;
        // Throws NullPointerException if the callback was built without a view model.
        Objects.requireNonNull(model);
        if ((parseException != null) || list == null || list.size() <= 0) {
            model.endReached = true;
            return;
        }
        // Example: 12 rows set endReached and are still shown, while 19 or 20 rows leave paging
        // open.
        if (list.size() < 19) {
            model.endReached = true;
        }
        ArrayList<SharedPost> posts = new ArrayList<>();
        for (ParseObject object : list) {
            SharedPost post = new SharedPost();
            Date date = object.getCreatedAt();
            if (date != null) {
                post.createdAt = date.getTime();
            }
            post.setTitle(object.getString("gname"));
            String desc = object.getString("gdesc");
            if (desc != null) {
                String description = "";
                if (desc.length() != 0) {
                    description = desc;
                }
                post.description = description;
            }
            String link = object.getString("acclink");
            if (link != null) {
                String linkText = "link";
                if (link.length() != 0) {
                    linkText = link;
                }
                post.link = linkText;
            }
            String uploadBy = object.getString("uploadby");
            if (uploadBy != null) {
                post.website = uploadBy;
            }
            String uploadImage = object.getString("uplimage");
            if (uploadImage != null) {
                post.contact = uploadImage;
            }
            ParseGeoPoint geoPoint = object.getParseGeoPoint("glocation");
            if (geoPoint != null && model.location != null) {
                post.computeDistance(geoPoint, model.location);
            }
            JSONArray tags = object.getJSONArray("gtags");
            if (tags != null) {
                ArrayList<String> tagList = new ArrayList<>();
                for (int i = 0; i < tags.length(); i++) {
                    // A tag that cannot be read as a string is dropped; the rest keep their order.
                    try {
                        tagList.add(tags.getString(i));
                    } catch (JSONException ignored) {
                    }
                }
                post.tagList = tagList;
            }
            String icon = object.getString("gicon");
            if (icon != null) {
                post.imageUrl = icon.replace("http://", "https://");
            }
            String objectId = object.getObjectId();
            if (objectId != null) {
                // The object id goes into location, the key the adapter uses for favorites and the
                // report callback uses as the room id.
                post.location = objectId;
            }
            posts.add(post);
        }
        // setValue, unlike postValue, must run on the main thread, which is where Parse delivers
        // findInBackground callbacks.
        model.rooms.setValue(posts);
    }

    public RoomsFindCallback(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
