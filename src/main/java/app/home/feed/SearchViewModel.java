/*
 * Runs room searches on the "Accpet" class and posts each non-empty result page as SharedPost
 * objects to searchResults. searchRooms keeps the last term in searchText, so a load-more call
 * from RoomsAdapter with null text still filters by that term. When a saved location can be
 * parsed, results sort by distance; otherwise they sort newest first. Text containing the
 * "uploadedidis: " marker switches from a tag regex to an exact match on the uploader.
 */
package app.home.feed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.velrevio.businessforwa.R;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.main.SharedPost;

public class SearchViewModel extends AndroidViewModel {
    /**
     * When this is null, no saved location is read and results always sort newest first.
     */
    public final Application application;

    public androidx.lifecycle.MutableLiveData<List<SharedPost>> searchResults;

    /**
     * Starts empty, so the first call with any non-null text stores that text.
     */
    public String searchText = "";

    public SearchViewModel(Application application) {
        super(application);
        this.application = application;
        searchResults = new androidx.lifecycle.MutableLiveData<>();
    }

    public void searchRooms(final int skip, String text){
        Log.d("searchdebug" , "getallnaerrooms: " + text);
        // searchText is kept for paging. An empty stored value, or a first page, takes any non-null
        // text, even an empty one. Otherwise only non-empty, different text replaces it, so a null
        // text from load-more keeps the last term.
        if (searchText == null || searchText.length() == 0 || skip == 0){
            if (text != null)
                searchText = text;
        }
        else if (text != null && text.length() > 0 && (!(searchText.equals(text)))){
            searchText = text;
        }


        final ParseQuery<ParseObject> query = ParseQuery.getQuery("Accpet");

        ParseGeoPoint point = null;
        if (application != null){
            try {
                // The saved value is split on ">>" into latitude and longitude; for example,
                // "10.5>>20.25" gives the point (10.5, 20.25). The default "null", or any part
                // that is not a number, throws NumberFormatException and leaves point null.
                SharedPreferences spref = application.getSharedPreferences(application.getString(R.string.saveprefer),Context.MODE_PRIVATE);
                String lastlocation = spref.getString("lastlcoation","null");
                String[] latLng = lastlocation.split(">>");
                point = new ParseGeoPoint(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
            }catch (NumberFormatException ignored){

            }
        }

        // A final copy is needed because point is reassigned above and the callback below reads it
        // for distances.
        final ParseGeoPoint finalPoint = point;
        if (finalPoint != null){
            query.whereNear("glocation", finalPoint);
        }
        else{
            query.orderByDescending("createdAt");
        }

        // Uploader searches remove every marker occurrence from the text and set no limit or skip,
        // so the paging offset has no effect on them.
        if (text != null && text.contains("uploadedidis: ")){
            query.whereEqualTo("uploadby", text.replace("uploadedidis: ",""));
        }else {
            // Later pages (skip != 0) filter by the stored searchText; the first page uses text. Tags
            // are lowercased, '#' is removed, and runs of one character collapse, so "##Cooool"
            // becomes "col". The result is used as a regex.
            if (skip != 0 && searchText != null){
                query.whereMatches("gtags",searchText.toLowerCase().replace("#","").replaceAll("(.)(?=\\1)", ""));
            }else if(skip == 0 && text != null && text.length() > 0){
                query.whereMatches("gtags",text.toLowerCase().replace("#","").replaceAll("(.)(?=\\1)", ""));
            }

            query.setLimit(20);
            if (skip != 0){
                query.setSkip(skip);
            }
        }
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> rows, ParseException parseException) {
                // A failed or empty page posts nothing, so observers keep their last list and the
                // load-more progress row gets no new data.
                if (parseException == null && rows != null && rows.size() > 0){
                    ArrayList<SharedPost> rooms = new ArrayList<>();
                    for (ParseObject row : rows){
                        SharedPost post = new SharedPost();
                        Date date = row.getCreatedAt();
                        if (date != null) {
                            post.createdAt = date.getTime();
                        }
                        post.setTitle(row.getString("gname"));
                        String gdesc = row.getString("gdesc");
                        if (gdesc != null){
                            // An empty description stays empty, while an empty link below becomes
                            // "link".
                            if (gdesc.length() == 0){
                                gdesc = "";
                            }
                            post.description = gdesc;
                        }
                        String acclink = row.getString("acclink");
                        if (acclink != null){
                            if (acclink.length() == 0){
                                acclink = "link";
                            }
                            post.link = acclink;
                        }

                        ParseGeoPoint geoPoint = row.getParseGeoPoint("glocation");
                        if (geoPoint != null && finalPoint != null) {
                            post.computeDistance(geoPoint, finalPoint);
                        }

                        JSONArray tags = row.getJSONArray("gtags");
                        if (tags != null){
                            ArrayList<String> tagList = new ArrayList<>();
                            for (int j = 0; j < tags.length(); j++) {
                                try {
                                    tagList.add(tags.getString(j));
                                } catch (JSONException e) {
                                }
                            }
                            post.tagList = tagList;
                        }

                        String gicon = row.getString("gicon");
                        if (gicon != null){
                            post.imageUrl = gicon.replace("http://" , "https://");
                        }

                        String uploadby = row.getString("uploadby");
                        if (uploadby != null){
                            post.website = uploadby;
                        }

                        String uplimage = row.getString("uplimage");
                        if (uplimage != null){
                            post.contact = uplimage;
                        }

                        // The object id is stored in location, the key used for favorites and
                        // reports.
                        String objectId = row.getObjectId();
                        if (objectId != null) {
                            post.location = objectId;
                        }

                        rooms.add(post);
                    }

                    // searchResults is public and not final, so it is checked before posting.
                    // postValue works from whichever thread the callback runs on.
                    if (searchResults != null){
                        searchResults.postValue(rooms);
                    }
                }
            }
        });
    }

}
