/*
 * Runs the screen for creating or editing a shared group: it gathers name, link, description,
 * category, up to six tags, an icon picked through ImagePickerActivity, and optionally the device
 * location. Location moves from requestLocationPermission through getLastLocation, the cached
 * "lastlcoation" preference, or checkLocationSettings and startLocationUpdates; the paths that
 * find a fix end in onLocationReceived or an equivalent that writes "lat>>lng" into group.ownerId
 * once sharing is allowed. The switch, the "allowshareloc" preference and group.ownerId together
 * hold the sharing state. tagCount, firstTagView and secondTagView track the tag rows added at run
 * time, which must be added in order.
 */
package com.velrevio.businessforwa.notifications;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.velrevio.businessforwa.R;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.location.LocationCallback;
import location.LocationClient;
import location.LocationSettingsClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;

import app.main.AddGroupClickListener;
import main.AllowLocationListener;
import main.AllowSharedLocationListener;
import main.AllowShareListener;
import app.main.CancelDialogListener;
import main.ExitConfirmListener;
import main.IndexedClickListener;
import app.main.SharedPost;

import picker.ImageClickListener;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.ui.ActionClickListener;
import app.ui.MultiActionClickListener;

public class addgroup extends AppCompatActivity {
    /**
     * Used both for last-known lookups and for requesting and removing updates.
     */
    public LocationClient fusedLocationClient;
    /**
     * Holds the live update callback so it can be removed before a new request, after the first
     * fix and in onDestroy; null until startLocationUpdates runs.
     */
    public LocationCallback locationCallback;
    /**
     * Number of tag rows added by addTagLayout; at 0 the next row becomes firstTagView, at 1 it
     * becomes secondTagView.
     */
    public int tagCount;
    /**
     * Matches the request code ImagePickListener uses, so onActivityResult recognizes the picker's
     * result.
     */
    private static final int REQUEST_IMAGE = 2;
    public SharedPreferences prefs;
    /**
     * Holds the existing group's image URL when editing, or the string form of the picked Uri.
     */
    public String imageUrl;
    public ImageView groupImage;
    public View firstTagView, secondTagView;
    private static final int LOCATION_SETTINGS_REQUEST_CODE = 12358;
    /**
     * The post being built; contact is set in onCreate, and ownerId receives "lat>>lng" once a
     * location is shared.
     */
    public SharedPost group;

    public SwitchMaterial locationSwitch;

    /**
     * Every fix is cached in "lastlcoation" as "lat>>lng" before anything is asked, so a later
     * null getLastLocation can fall back to it. If "allowshareloc" is already true the fix is
     * applied at once; otherwise the user is asked, and the yes button receives the fix through
     * AllowShareListener.
     */
    public static void onLocationReceived(addgroup activity, Location location) {
        activity.prefs.edit().putString("lastlcoation", location.getLatitude() + ">>" + location.getLongitude()).apply();
        if (activity.prefs.getBoolean("allowshareloc", false)) {
            activity.group.ownerId = location.getLatitude() + ">>" + location.getLongitude();
            // setChecked fires the switch listener only if the switch was off, which starts
            // requestLocationPermission again; if it is already on, nothing more happens.
            activity.locationSwitch.setChecked(true);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.allow_to_share);
            builder.setMessage(R.string.des_allow_share);

            builder.setPositiveButton(android.R.string.yes, new AllowShareListener(activity, location));
            builder.setNegativeButton(activity.getString(android.R.string.no), CancelDialogListener.instance);
            builder.show();
        }
    }

    /**
     * Builds the same low-power request that startLocationUpdates uses, with a 10 s interval and a
     * 5 s fastest interval. Success starts updates, a resolvable failure shows the system dialog,
     * and any other failure ends the flow with no message.
     */
    public final void checkLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);

        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(locationRequest);

        LocationSettingsClient settingsClient = new LocationSettingsClient(this);
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build());
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse response) {
                // Location settings are satisfied
                startLocationUpdates();
            }
        });
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ResolvableApiException) {
                    try {
                        // Show the resolution dialog; the result arrives in onActivityResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // The outcome returns through onActivityResult under
                        // LOCATION_SETTINGS_REQUEST_CODE, where OK starts updates and cancel shows
                        // an explanation.
                        resolvable.startResolutionForResult(addgroup.this, LOCATION_SETTINGS_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error
                    }
                }
            }
        });
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addgroup);

        TextInputLayout category = findViewById(R.id.textInputLayout3);
        TextInputEditText link = findViewById(R.id.linkinput);
        TextInputEditText groupName = findViewById(R.id.gropname);
        TextInputEditText tag1 = findViewById(R.id.gettag1);
        TextInputEditText tag2 = findViewById(R.id.gettag2);
        TextInputEditText groupDisc = findViewById(R.id.inputdesc);


         // Must be set before the switch listener and the location callbacks can read it.
         prefs = getSharedPreferences(getString(R.string.saveprefer), Context.MODE_PRIVATE);

        // The flag defaults to true on first launch, so help opens once; it is cleared right away
        // so later launches skip it.
        if(prefs.getBoolean("showhelp", true)) {

            startActivity(new Intent(this, help.class));

            prefs.edit().putBoolean("showhelp", false).apply();

        }

        findViewById(R.id.helpme).setOnClickListener(new IndexedClickListener(this, 0));
        groupImage = findViewById(R.id.imageView);
        locationSwitch = findViewById(R.id.switch1);
        // Turning the switch on starts the permission and location flow; turning it off updates
        // the labels and clears the "allowshareloc" preference.
        locationSwitch.setOnCheckedChangeListener((new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TextView enabled = findViewById(R.id.locationenbled);
                TextView desc = findViewById(R.id.textView7);
                if(isChecked){
                    requestLocationPermission();
                    enabled.setText(getString(R.string.group_location_is_set));
                    desc.setVisibility(View.GONE);

                }else {
                    enabled.setText(getString(R.string.group_location_is_disable));
                    desc.setVisibility(View.VISIBLE);
                    prefs.edit().putBoolean("allowshareloc", false).apply();
                }
            }
        }));
        group = new SharedPost();
        StringBuilder sb = new StringBuilder();
        // contact is the profile name, ">>", and then the profile image address when one is stored
        // and visible; for a profile name of Shop with no image it is "Shop>>".
        String name = prefs.getString("profilename", getString(R.string.user));
        sb.append(name);
        sb.append(">>");

        TextView uploadBy = findViewById(R.id.uploadbyname);

        YoYo.with(Techniques.SlideInLeft)
                .duration(1000)
                .playOn(findViewById(R.id.upliadbyliner));

        uploadBy.setText(("uploaded by: " + name));

        String profileImage = prefs.getString("progileimage", "null");
        boolean showImage = prefs.getBoolean("visibleimage", true);

        // The "null" default stands for no stored image, and any value containing that text is
        // treated the same way.
        if(!profileImage.contains("null") && showImage){

            sb.append(profileImage);

            Glide.with(this).load(profileImage).centerCrop()
                    .placeholder(R.drawable.ic_user3)
                    .into((ImageView) findViewById(R.id.profileuploadby));

        }

        group.contact = sb.toString();

         fusedLocationClient = new LocationClient(this);
        // The screen asks up front only when neither fine nor coarse permission is held; the yes
        // button goes to AllowLocationListener with index 0.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.allow_to_share);
                    builder.setMessage(R.string.des_allow_share);

                    builder.setPositiveButton(android.R.string.yes, new AllowLocationListener(this, 0));
                    builder.setNegativeButton(getString(android.R.string.no), CancelDialogListener.instance);
                    builder.show();

        }

        final LinearLayout linerTags = findViewById(R.id.linertags);

       TextView addTagView = findViewById(R.id.textView4);

        addTagView.setOnClickListener(new MultiActionClickListener(this, linerTags));
        fusedLocationClient = new LocationClient(this);

        // A "room" extra puts the screen in edit mode for an existing SharedPost: submit becomes
        // update, and the fields are prefilled from the post.
        if(getIntent().hasExtra("room")){
            TextView submitView = findViewById(R.id.textView5); //submit it
            submitView.setText(R.string.update);
            SharedPost sharedPost = (SharedPost) getIntent().getSerializableExtra("room");
            groupName.setText(sharedPost.title);
            if(sharedPost.description != null && sharedPost.description.length() > 0){
                groupDisc.setText(sharedPost.description);
            }
            imageUrl = sharedPost.imageUrl;
            findViewById(R.id.textView2).setVisibility(View.GONE); //select image direction now we have one already
            Glide.with(this).load(sharedPost.imageUrl).centerCrop().into(groupImage);
            link.setText(sharedPost.link);
            if(sharedPost.tags != null && sharedPost.tags.length() > 0){
                // Tags are stored joined by "~~". One or two tags fill the fixed fields, three or
                // four add one row, and five or more add two rows; for "a~~b~~c", tag1 gets a,
                // tag2 gets b, and the first row's left field gets c.
                String[] tag = sharedPost.tags.split("~~");
                if (tag.length > 0 && tag.length < 3) {
                    // Only two tags
                    fillTagFields(tag1, tag2, tag);
                } else if (tag.length > 2 && tag.length < 5) {
                    // Two sets of tags
                    fillTagFields(tag1, tag2, tag);
                    addSecondTagRow(linerTags, tag);
                } else {
                    // Five or more tags
                    fillTagFields(tag1, tag2, tag);
                    addSecondTagRow(linerTags, tag);
                    // This is the second call, with tagCount now 1, so the row becomes
                    // secondTagView and the add control is hidden.
                    addTagLayout(linerTags);

                    EditText tag3 = secondTagView.findViewById(R.id.plustag1);
                    EditText tag4 = secondTagView.findViewById(R.id.plustag2);
                    tag3.setText(tag[4]);

                    // Index 5 is the last tag placed; any tags after the sixth are not shown
                    // anywhere.
                    if (tag.length > 5) {
                        String sixthTag = tag[5];

                        if (sixthTag != null) {
                            tag4.setText(sixthTag);
                        }
                    }
                }
            }
        }

        findViewById(R.id.cancelit).setOnClickListener(new IndexedClickListener(this, 1));

        groupImage.setOnClickListener(new ImageClickListener(this));

        findViewById(R.id.pasteit).setOnClickListener(new ActionClickListener(this, link));

        findViewById(R.id.textView5).setOnClickListener(new AddGroupClickListener(this, groupName, link, category, groupDisc, tag1, tag2));

    }

    /**
     * Requests updates and removes them once a non-null fix has been passed to onLocationReceived.
     * Updates of an earlier request are removed first. Without permission it returns without
     * requesting anything.
     */
    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        // Removing the previous callback first keeps at most one update registration active for
        // this activity.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);

        // Each non-null location in a batch goes to onLocationReceived; removing updates after the
        // first does not stop the loop, so a batch holding several fixes calls it once for each.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationRequest != null) {
                    // This callback will be called when new location results are available.
                    for (Location location : locationResult.getLocations()) {
                        if(location != null){
                            onLocationReceived(addgroup.this, location);

                            // Stop receiving further location updates if needed
                            if (locationCallback != null) {
                                fusedLocationClient.removeLocationUpdates(locationCallback);
                            }

                        }
                    }
                }
            }
        };
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    /**
     * Asks for fine and coarse location through Dexter and reads the last known location only when
     * both are granted.
     */
    public final void requestLocationPermission() {
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new BaseMultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Repeats the permission check so the last-location call runs only
                            // while a permission is actually held.
                            if ((ContextCompat.checkSelfPermission(addgroup.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(addgroup.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                                return;
                            }
                            fusedLocationClient.getLastLocation().addOnSuccessListener(addgroup.this, new OnSuccessListener<Location>() {
                                @Override
                                public void onSuccess(Location result) {
                                    if (result != null) {
                                        onLocationReceived(addgroup.this, result);
                                    } else {
                                        // Location result is null, handle this case
                                        String lastLocation = prefs.getString("lastlcoation", "null");
                                        if(lastLocation.contains("null")){
                                            checkLocationSettings();
                                        }else {
                                            // Splitting "12.5>>-3.25" gives "12.5" and "-3.25",
                                            // which are either rejoined unchanged into ownerId or
                                            // passed to AllowSharedLocationListener.
                                            String[] latLng = lastLocation.split(">>");
                                            if(prefs.getBoolean("allowshareloc", false)){
                                                locationSwitch.setChecked(true);
                                                group.ownerId = latLng[0] + ">>" + latLng[1];
                                            }else {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(addgroup.this);
                                                builder.setTitle(R.string.allow_to_share);
                                                builder.setMessage(R.string.des_allow_share);

                                                builder.setPositiveButton(android.R.string.yes, new AllowSharedLocationListener(addgroup.this, latLng));
                                                builder.setNegativeButton(getString(android.R.string.no), CancelDialogListener.instance);
                                                builder.show();
                                            }
                                        }

                                        return;
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system prompt without showing a separate
                        // rationale.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }



    /**
     * Back presses land here; yes goes to ExitConfirmListener with index 0, and no goes to
     * CancelDialogListener.
     */
    public final void confirmExit(){
        AlertDialog.Builder builder = new AlertDialog.Builder(addgroup.this);
        builder.setTitle(getString(android.R.string.cancel));
        builder.setMessage(R.string.are_you_sure);

        builder.setPositiveButton(android.R.string.yes, new ExitConfirmListener(this, 0));

        builder.setNegativeButton(getString(android.R.string.no), CancelDialogListener.instance);
        builder.show();

    }

    /**
     * Whitespace counts as content: "  " is added, while null or empty text is skipped.
     */
    public final void addNonEmptyText(TextInputEditText textInputEditText, List<String> textList) {
        if (textInputEditText.getText() != null && textInputEditText.getText().toString().length() != 0) {
            textList.add(textInputEditText.getText().toString());
        }
    }

    /**
     * Inflating with a null parent drops the root's XML layout params, so full-width, wrap-height
     * params are set by hand. Calls must come in order: at tagCount 0 the row becomes
     * firstTagView, and at 1 it becomes secondTagView and the add control is hidden.
     */
    public final void addTagLayout(LinearLayout parentLayout) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View tagLayout = inflater.inflate(R.layout.tags_layout, null);
        tagLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        parentLayout.addView(tagLayout);
        if (tagCount == 1) {
            findViewById(R.id.textView4).setVisibility(View.GONE);
            secondTagView = tagLayout;
        } else {
            firstTagView = tagLayout;
        }
        tagCount++;
    }


    /**
     * tagArray needs at least one element; the second field is filled only when a second tag
     * exists.
     */
    public final void fillTagFields(TextInputEditText tag1, TextInputEditText tag2, String[] tagArray) {
        tag1.setText(tagArray[0]);
        if (tagArray.length > 1 && tagArray[1] != null) {
            tag2.setText(tagArray[1]);
        }
    }


    /**
     * Must run while tagCount is 0 so the new row becomes firstTagView, and tagArray needs at
     * least three elements; a fourth fills the right field when present.
     */
    public final void addSecondTagRow(LinearLayout parentLayout, String[] tagArray) {

        addTagLayout(parentLayout);
        EditText tagEditText1 = firstTagView.findViewById(R.id.plustag1);
        EditText tagEditText2 = firstTagView.findViewById(R.id.plustag2);
        tagEditText1.setText(tagArray[2]);
        if (tagArray.length > 3) {
            String fourthTag = tagArray[3];
            if (fourthTag != null) {
                tagEditText2.setText(fourthTag);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2 is the image picker, whose Uri arrives in the "path" extra; a missing intent
        // or extra leaves the current image as it is.
        if(requestCode == REQUEST_IMAGE) {

            if (resultCode == RESULT_OK) {
                Uri uri = null;
                if (data != null) {
                    uri = data.getParcelableExtra("path");
                }

                if (uri == null) {
                    return;
                }

                try {

                    // Only the Uri string is kept, and the hint view is hidden once an image is
                    // shown.
                    imageUrl = uri.toString();
                    Glide.with(this).load(uri).centerCrop().into(groupImage);
                    findViewById(R.id.textView2).setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if(requestCode == LOCATION_SETTINGS_REQUEST_CODE){
            // Result of the resolution dialog from checkLocationSettings: OK restarts the update
            // flow, while cancel explains why location is wanted and offers AllowLocationListener
            // with index 1.
            if (resultCode == RESULT_OK) {
                // Location settings are enabled
               startLocationUpdates();
            }
            else if (resultCode == RESULT_CANCELED) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.location);
                builder.setMessage(R.string.for_find);

                builder.setPositiveButton(android.R.string.ok, new AllowLocationListener(this, 1));
                builder.setNegativeButton(getString(android.R.string.cancel), CancelDialogListener.instance);
                builder.show();

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it always goes through the confirmation
        // dialog.
        confirmExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback here keeps fixes from reaching onLocationReceived after the
        // activity is gone.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

}
