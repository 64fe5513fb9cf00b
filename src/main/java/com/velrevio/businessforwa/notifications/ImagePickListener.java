package com.velrevio.businessforwa.notifications;

/**
 * Keeps the addgroup screen for the image picker.
 */
public class ImagePickListener implements ImagePickerActivity.PickerListener {

	public final addgroup activity;

	public ImagePickListener(addgroup activity) {

		this.activity = activity;

	}

}
