/*
 * A view model that queues local inserts and deletes of SharedPost items on
 * MyDatabase.databaseWriteExecutor through the FavoriteStore, and publishes posts to the Parse
 * class "uploadlist". saveItem either fetches an existing object by the post's location and
 * updates it, or builds a new object. An existing object with no image to load is saved at once
 * with an ACL. Every other path loads the image through Glide into a BitmapTarget, which hands the
 * bitmap and object to a background upload task.
 */
package com.velrevio.businessforwa.notifications;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.parse.ParseACL;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import app.core.DeleteGroupTask;
import app.core.DeleteGroupsTask;

import app.main.FavoriteStore;
import app.main.GroupSaveCallback;
import app.main.SharedPost;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MyRoomViewModel extends AndroidViewModel {
   public final FavoriteStore repository;
   public Application application;
   public LiveData<List<SharedPost>> items;
   public final MutableLiveData<HashMap<String, Integer>> uploadCounts = new MutableLiveData<>();

    public void deleteItems(SharedPost... groups) {
        // Runs on the shared write executor, so this returns before the rows are deleted.
        MyDatabase.databaseWriteExecutor.execute(new DeleteGroupsTask(repository, groups));
    }

    public void deleteItem(SharedPost group) {
        MyDatabase.databaseWriteExecutor.execute(new DeleteGroupTask(repository, group));
    }

    /**
     * Stores the loaded groups locally on databaseWriteExecutor.
     */
    public void addGroups(SharedPost... groups) {
        // The lambda keeps the caller's varargs array and reads it later on the executor, so the
        // array should not be changed after this call.
        MyDatabase.databaseWriteExecutor.execute(() -> repository.groupRepository.addGroups(groups));
    }

    public void saveItem(SharedPost item,ParseUser uploader, boolean loadImage) {
        // location is used as the object id of an existing uploadlist row. A null location means a
        // new row is built instead.
        if(item.location!=null) {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("uploadlist");
            query.getInBackground(item.location, (object, e) -> {
                // If the fetch fails or finds no object, the callback does nothing and no save is
                // attempted.
                if (e == null && object != null) {
                    object.put("gname",item.title);
                    if(uploader!=null) {
                        object.put("uploadby", uploader);
                    }
                    if(item.description!=null) {
                        object.put("gdesc", item.description);
                    }
                    if (item.contact != null && item.contact.length() > 0 && item.contact.contains(">>")) {
                        object.put("uplimage", item.contact);
                    }
                    if (uploader != null && uploader.getObjectId() != null) {
                        object.put("userobjid", uploader.getObjectId());
                    }
                    if(item.tags!=null&&item.tags.length()>0) {
                        // Tags are split on "~~", so "a~~b" is stored as ["a","b"]. Null or empty
                        // tags remove gtags, clearing any tags left on a fetched object.
                        object.put("gtags", Arrays.asList(item.tags.split("~~")));
                    }else{
                        object.remove("gtags");
                    }
                    if (!loadImage) {
                        object.put("glink", item.link);
                        if (item.ownerId != null && item.ownerId.length() > 0 && item.ownerId.contains(">>")) {
                            // An ownerId such as "12.5>>-3.0" becomes latitude 12.5 and longitude
                            // -3.0. Parts that are not numbers make parseDouble throw
                            // NumberFormatException.
                            String[] latLng = item.ownerId.split(">>");
                            object.put("glocation", new ParseGeoPoint(Double.parseDouble(latLng[0]),
                                    Double.parseDouble(latLng[1])));
                        }
                        // Anyone may read the object, and only the uploader gets write access.
                        // With a null uploader, the ACL grants write access to no one, and it
                        // replaces the fetched object's existing ACL.
                        ParseACL acl = new ParseACL();
                        acl.setPublicReadAccess(true);
                        if (uploader != null) {
                            acl.setWriteAccess(uploader, true);
                        }
                        object.setACL(acl);
                        // The local item is deleted once the save has completed.
                        object.saveInBackground(new GroupSaveCallback(this, true, item, object, uploader));
                    } else {
                        // With loadImage true, glink, glocation and the ACL are not set here. The
                        // object goes to the image load with the flag set to true.
                        loadBitmapThenSave(item, uploader, object, true);
                    }
                }

            });
        }else {
            final ParseObject object = new ParseObject("uploadlist");
            object.put("gname",item.title);
            if(uploader!=null) {
                object.put("uploadby", uploader);
            }
            if(item.description!=null) {
                object.put("gdesc", item.description);
            }
            if (item.contact != null && item.contact.length() > 0 && item.contact.contains(">>")) {
                object.put("uplimage", item.contact);
            }
            if (uploader != null && uploader.getObjectId() != null) {
                object.put("userobjid", uploader.getObjectId());
            }

            if(item.tags!=null&&item.tags.length()>0) {
                object.put("gtags", Arrays.asList(item.tags.split("~~")));
            }else{
                object.remove("gtags");
            }
            // A new object always goes through the image load, passing loadImage false whatever
            // the caller passed.
            loadBitmapThenSave(item, uploader, object, false);
        }
    }


    public final void loadBitmapThenSave(SharedPost item, ParseUser uploader, ParseObject object, Boolean loadImage) {
        // Glide is bound to the application context, so the request is not tied to any activity's
        // lifecycle.
        RequestManager requestManager = Glide.with(application);
        // Loads the image as a 500x500 bitmap and hands it to the upload target.
        RequestBuilder<Bitmap> request = requestManager.asBitmap().apply(new RequestOptions().override(500, 500)).load(item.imageUrl);
        // The upload starts only when Glide delivers a bitmap to this target's onResourceReady.
        request.into(new BitmapTarget(this,object,item,uploader,loadImage));

    }


   public MyRoomViewModel(Application application) {
        super(application);
        // Each view model builds its own FavoriteStore from the application.
        repository=new FavoriteStore(application);
        this.application=application;
   }
}
