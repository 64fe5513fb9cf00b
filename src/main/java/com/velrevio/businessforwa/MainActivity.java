package com.velrevio.businessforwa;

import android.Manifest;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.parse.ParseGeoPoint;

import java.util.ArrayList;
import java.util.List;

import app.core.RunnableTask;
import app.home.feed.HomeFragment;
import app.home.feed.HomeViewModel;
import app.main.NotificationsFragment;
import app.ui.ActionClickListener;
import app.ui.DialogActionListener;
import app.ui.MainDialogClickListener;
import app.ui.MainMenuClickListener;
import app.ui.PolicyDialogClickListener;
import location.LocationClient;

/**
 * Main screen: the home feed and the profile on a pager, the menu buttons, and the first-run
 * dialogs (policy, then a one-time location ask) that must be answered before the feed loads.
 */
public class MainActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 1011;
    public SharedPreferences prefs;
    public HomeViewModel homeViewModel;
    /**
     * Ids of the stored favourites, filled in place: the feed adapter holds this same list.
     */
    public final List<String> favoriteIds = new ArrayList<>();
    public boolean policyAccepted;
    public boolean showRationale;
    public boolean roomsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences(getString(R.string.saveprefer), MODE_PRIVATE);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // A saved "lat>>lng" sorts the feed nearest first.
        String lastLocation = prefs.getString("lastlcoation", "null");
        if (lastLocation.contains(">>")) {
            String[] latlng = lastLocation.split(">>");
            homeViewModel.location = new ParseGeoPoint(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]));
        }
        homeViewModel.repository.source.rooms().observe(this, ids -> {
            favoriteIds.clear();
            favoriteIds.addAll(ids);
        });
        ViewPager2 viewPager2 = findViewById(R.id.view_pager2);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return 2;
            }

            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? new HomeFragment() : new NotificationsFragment();
            }
        });
        findViewById(R.id.searchView).setOnClickListener(new MainMenuClickListener(this, 0));
        findViewById(R.id.privacy).setOnClickListener(new MainMenuClickListener(this, 1));
        findViewById(R.id.exitapp).setOnClickListener(new MainMenuClickListener(this, 2));
        findViewById(R.id.menubtn).setOnClickListener(new MainMenuClickListener(this, 3));
        if (prefs.getBoolean("acceptpolicy", false)) {
            onPolicyAccepted();
        } else {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.policy_dialog);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.acceptpolicy).setOnClickListener(new ActionClickListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * The policy is accepted, now or before. Without the location permission, the ask comes up
     * until it is confirmed, refused twice ("onetimeask" 1, then 2) or turned off ("itsaccept");
     * otherwise the feed loads.
     */
    public void onPolicyAccepted() {
        int asked = prefs.getInt("onetimeask", 0);
        if (asked < 2 && prefs.getBoolean("itsaccept", true)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.location)
                    .setMessage(R.string.ask_nearby)
                    .setPositiveButton(android.R.string.yes, new PolicyDialogClickListener(this, 0))
                    .setNegativeButton(android.R.string.no, new PolicyDialogClickListener(this, asked + 1))
                    .setCancelable(false)
                    .show();
        } else {
            policyAccepted = true;
            new RunnableTask(new RoomsCallback(this)).run();
        }
    }

    /**
     * The ask was confirmed: explains the permission. Grant requests it, cancel loads the feed,
     * and "don't ask" turns the ask off.
     */
    public void onAskConfirmed() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.grand_pemisson)
                .setMessage(R.string.needpermission)
                .setPositiveButton(R.string.grand_pemisson, new DialogActionListener(new PermissionsCallback(this)))
                .setNegativeButton(android.R.string.cancel, new MainDialogClickListener(this, 0))
                .setNeutralButton(R.string.dont_ask, new MainDialogClickListener(this, 1))
                .setCancelable(false)
                .show();
    }

    /**
     * "itsaccept" was turned off, so the ask no longer comes up and the feed loads.
     */
    public void onAcceptanceReset() {
        onPolicyAccepted();
    }

    public void askPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE);
    }

    /**
     * The feed loads whatever the answer was. Once granted, the device's last fix is kept as
     * "lat>>lng", as addgroup keeps it, and sorts the feed nearest first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            policyAccepted = true;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new LocationClient(this).getLastLocation().addOnSuccessListener(this, fix -> {
                    if (fix != null) {
                        prefs.edit().putString("lastlcoation", fix.getLatitude() + ">>" + fix.getLongitude()).apply();
                        homeViewModel.location = new ParseGeoPoint(fix.getLatitude(), fix.getLongitude());
                    }
                    new RunnableTask(new RoomsCallback(this)).run();
                });
            } else {
                new RunnableTask(new RoomsCallback(this)).run();
            }
        }
    }

    /**
     * Carries the activity into RunnableTask, which loads the first page once.
     */
    public static final class RoomsCallback {
        public final MainActivity owner;

        public RoomsCallback(MainActivity owner) {
            this.owner = owner;
        }
    }

    /**
     * Carries the activity into DialogActionListener kind 1, the permission dialog's grant button.
     */
    public static final class PermissionsCallback {
        public final MainActivity activity;

        public PermissionsCallback(MainActivity activity) {
            this.activity = activity;
        }
    }
}
