package com.velrevio.businessforwa.notifications;

import android.content.Intent;

/**
 * Keeps the addgroup screen for the image picker.
 */
public class ImagePickListener implements ImagePickerActivity.PickerListener {

	private static final int REQUEST_IMAGE = 2;

	public final addgroup activity;

	public ImagePickListener(addgroup activity) {

		this.activity = activity;

	}

	/**
	 * Opens the picker; its Uri comes back to addgroup.onActivityResult under request 2.
	 */
	@Override
	public void onChooseGallerySelected() {
		activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), REQUEST_IMAGE);
	}

}
