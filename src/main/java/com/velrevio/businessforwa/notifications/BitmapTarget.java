/*
 * Glide delivers the decoded bitmap to this target, which passes itself and the bitmap to a
 * GroupUploadTask. The fields hold the Parse object, post, uploader, image flag and view model
 * given at construction, so the task can read them. The target keeps no reference to the bitmap.
 */
package com.velrevio.businessforwa.notifications;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.main.SharedPost;

public class BitmapTarget extends CustomTarget<Bitmap> {
    public final  ParseObject object;
    public final SharedPost item;
    public final ParseUser user;
    public final Boolean loadImage;
    public final MyRoomViewModel viewModel;

    public BitmapTarget(MyRoomViewModel viewModel, ParseObject object, SharedPost item, ParseUser user, Boolean loadImage) {
        this.viewModel=viewModel;
        this.object=object;
        this.item=item;
        this.user=user;
        this.loadImage=loadImage;
    }

    /**
     * No bitmap is stored by this target, so clearing the load leaves nothing to release here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }


    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Each bitmap gets its own single-thread executor, so the upload runs off the delivering
        // thread; its thread ends once the upload task has run.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new GroupUploadTask(this,resource));
        executor.shutdown();
    }

}
