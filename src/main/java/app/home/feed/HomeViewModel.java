/*
 * Holds the home feed state. loadRooms queries the "Accpet" class twenty rows at a time, and
 * RoomsFindCallback publishes each page into rooms. The callback sets endReached on an empty,
 * failed or short page, after which loadRooms returns at once. When location is set, results sort
 * nearest first and the callback computes distances; otherwise they sort newest first.
 */
package app.home.feed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

import app.main.FavoriteStore;
import app.main.SharedPost;

public class HomeViewModel extends AndroidViewModel {

    public final androidx.lifecycle.MutableLiveData<List<SharedPost>> rooms = new androidx.lifecycle.MutableLiveData<>();

    public final FavoriteStore repository;

    public ParseGeoPoint location;
    public boolean endReached;

    public HomeViewModel(Application application) {
        super(application);
        repository = new FavoriteStore(application);
    }

    public void loadRooms(int skip){
        if (endReached) return;
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Accpet");
        if (location != null) {
            query.whereNear("glocation", location);
        } else {
            query.orderByDescending("createdAt");
        }
        query.setLimit(20);
        if (skip != 0)query.setSkip(skip);
        query.findInBackground(new RoomsFindCallback(this));
    }
}
