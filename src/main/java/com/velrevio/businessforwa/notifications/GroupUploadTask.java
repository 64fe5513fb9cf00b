/*
 * Compresses the bitmap to JPEG, uploads it as a Parse file, and only once that upload succeeds
 * fills the object held by the BitmapTarget and saves it in the background. The target supplies
 * the object, the post whose link and ownerId are copied, the user who gets write access, and the
 * view model and image loader that go on to GroupSaveCallback. run itself returns at once; every
 * later step runs inside the upload callback.
 */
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
 * Uploads the bitmap as the group icon, then fills, secures and saves target.object. If the icon
 * upload fails, nothing after it runs and its error is shown.
 */
public class GroupUploadTask implements Runnable {

    public final Bitmap bitmap;
    public final BitmapTarget target;

    public GroupUploadTask(BitmapTarget target, Bitmap bitmap){
        this.target = target;
        this.bitmap = bitmap;
    }
    @Override
    public void run() {
        // save image using bitmap
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 30 on the 0 to 100 JPEG scale keeps the upload small at the cost of image
        // detail.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
        byte[] image = stream.toByteArray();

        ParseFile parseFile = new ParseFile("groupIcon.jpg", image);
        parseFile.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if(e == null){
                    // The icon is attached only after the file is stored, so the object never
                    // points at a file whose upload failed.
                    target.object.put("groicon",parseFile);

                    ParseObject object = target.object;
                    SharedPost group = target.item;
                    object.put("glink", group.link);
                    // ownerId carries coordinates as "lat>>lng", the form addgroup writes; for
                    // "12.5>>-3.25" the point gets latitude 12.5 and longitude -3.25. Without ">>"
                    // no location is put on the object.
                    if (group.ownerId != null && group.ownerId.length() > 0 && group.ownerId.contains(">>")) {
                        String[] latLng = group.ownerId.split(">>");
                        object.put("glocation", new ParseGeoPoint(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
                    }
                    // Anyone may read the group; only target.user may write it.
                    ParseACL acl = new ParseACL();
                    acl.setPublicReadAccess(true);
                    // With no user, public read is the only grant in this ACL and nobody receives
                    // write access through it.
                    if (target.user != null) {
                        acl.setWriteAccess(target.user, true);
                    }
                    object.setACL(acl);
                    object.saveInBackground(new GroupSaveCallback(target.viewModel, target.loadImage, group, object, target.user));
                } else {
                    Toast.makeText(target.viewModel.application, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

    }


}
