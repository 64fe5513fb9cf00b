package com.velrevio.businessforwa.notifications;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;

import app.main.GroupSaveCallback;
import app.main.SharedPost;

/**
 * Uploads the bitmap as the group icon, then fills, secures and saves task.object. If the icon
 * upload fails, nothing after it runs and its error is shown.
 */
public class GroupUploadTask implements Runnable {

    public final Bitmap bitmap;
    public final BitmapTarget task;

    public GroupUploadTask(BitmapTarget target, Bitmap bitMap){
        this.task = target;
        this.bitmap = bitMap;
    }
    @Override
    public void run() {
        // save image using bitmap
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG quality 30 of 100 keeps the upload small.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
        byte[] image = stream.toByteArray();

        ParseFile parseFile = new ParseFile("groupIcon.jpg", image);
        parseFile.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                ParseException imageEx = (ParseException)e;
                if(imageEx == null){
                    task.object.put("groicon",parseFile);

                    ParseObject object = task.object;
                    SharedPost group = task.item;
                    object.put("glink", group.link);
                    String location = group.ownerId;
                    // ownerId carries "lat>>lng" from addgroup, so "51.5>>-0.12" becomes a point
                    // at 51.5, -0.12. A non-numeric part throws here.
                    if (location != null && location.length() > 0 && group.ownerId.contains(">>")) {
                        String[] latLng = group.ownerId.split(">>");
                        object.put("glocation", new ParseGeoPoint(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
                    }
                    // Anyone may read the group; only task.user may write it.
                    ParseACL acl = new ParseACL();
                    acl.setPublicReadAccess(true);
                    if (task.user != null) {
                        acl.setWriteAccess(task.user, true);
                    }
                    object.setACL(acl);
                    object.saveInBackground(new GroupSaveCallback(task.viewModel, task.loadImage, group, object, task.user));
                } else {
                    Toast.makeText(task.viewModel.application, imageEx.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

    }


}
