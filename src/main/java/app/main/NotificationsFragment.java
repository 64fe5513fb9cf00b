/*
 * Shows a profile header above a list of the user's groups, switching the header between
 * signed-out and signed-in controls. onCreateView builds the adapter and header, then calls
 * updateViews based on whether a Parse user exists. The signed-in path calls refreshGroups, which
 * loads the "accept" relation through GroupsLoadCallback and observes stored groups and click
 * counts. signIn starts Google sign-in and onActivityResult completes it: it updates the header,
 * stores the name and photo URL in preferences, and logs into Parse with an id-derived password.
 */
package app.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.notifications.MyRoomViewModel;
import app.auth.LogoutClickListener;
import app.home.feed.GroupsObserver;
import app.ui.NearbyRoomsObserver;
import app.ui.MultiActionClickListener;
import com.parse.ParseACL;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationsFragment extends Fragment {
    /**
     * Request code that onActivityResult matches to tell the Google sign-in result apart from
     * other activity results.
     */
    private static final int SIGN_IN_REQ_CODE = 6245;
    public static final int ZERO_CODE = 0;
    public SharedPostAdapter adapter;
    @SuppressLint("InflateParams")
    public View headerView;
    public LiveData<List<SharedPost>> groupsData;
    /**
     * Assigned only when a context exists at view creation; updateViews and setSwitchVisibility
     * read it without a check.
     */
    public SharedPreferences prefs;
    /**
     * Name text captured in enableEditing before the user starts typing.
     */
    public String editedName;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notifications, container, false);
        final RecyclerView rView = root.findViewById(R.id.userrecycer);
        final Context context = getContext();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rView.setLayoutManager(mLayoutManager);
        rView.setHasFixedSize(true);
        // A new adapter with an empty list is built on every view creation, so nothing shown in an
        // earlier view carries over.
        adapter = new SharedPostAdapter(ZERO_CODE, new ArrayList<>(), context);
        rView.setAdapter(adapter);
        if (context != null) {
            prefs = context.getSharedPreferences(getString(R.string.saveprefer), Context.MODE_PRIVATE);
        }
        // detach the previous header view from the adapter
        if (headerView != null) {
            // The header occupies adapter position 0, so that item is reported as removed only
            // once the header container has no children left.
            if (adapter.hasHeaderLayout()) {
                adapter.getHeaderLayout().removeView(headerView);
                if (adapter.getHeaderLayout().getChildCount() == 0) {
                    adapter.notifyItemRemoved(0);
                }
            }
        }
        // Inflated without a parent, so the root gets no layout params from XML; the next lines
        // set match-parent width and wrap-content height by hand.
        headerView = LayoutInflater.from(context).inflate(R.layout.fragment_signup, null);

        ConstraintLayout.LayoutParams aLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(aLayoutParams);

        // The edit-profile button is wired only while the fragment is attached to an activity.
        if (getActivity() != null) {
            View editView = headerView.findViewById(R.id.editprofile);
            editView.setOnClickListener(new NavigationClickListener(this, 0));
        }

        // attach the header, creating the vertical header container on first use
        adapter.addHeaderView(headerView);
        // With a Parse user logged in, new Parse objects default to an ACL owned by that user;
        // updateViews then shows the signed-in controls, which also loads the groups.
        if (ParseUser.getCurrentUser() != null) {
            ParseACL defaultACL = new ParseACL(ParseUser.getCurrentUser());
            ParseACL.setDefaultACL(defaultACL, true);
            updateViews(View.GONE, View.VISIBLE, context);
        } else {
            updateViews(View.VISIBLE, View.GONE, context);
        }
        return root;
    }

    public final void refreshGroups(String myId) {
        // ViewModelProvider(this) returns the same view model for this fragment on every call, so
        // observers and data stay on one instance.
        MyRoomViewModel groupViewModel = new ViewModelProvider(this)
                .get(MyRoomViewModel.class);

        // Earlier observers are removed first, so repeated refreshes do not stack GroupsObserver
        // instances on the old LiveData.
        if(null != groupsData) {
            // getViewLifecycleOwner needs a created view, so refreshGroups must only run between
            // onCreateView and view destruction.
            groupsData.removeObservers(getViewLifecycleOwner());
        }
        if(null == myId) {
            // A null id falls back to the last signed-in Google account; with neither an id nor a
            // Parse user, no groups are loaded.
            GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(requireContext());
            if(null != lastAccount) {
                myId = lastAccount.getId();
            }
        }
        if(null != myId && ParseUser.getCurrentUser() != null) {
            clearSelection();
            ParseUser currentUser = ParseUser.getCurrentUser();
            if(null != currentUser) {
                // The remote query writes results into local storage through GroupsLoadCallback,
                // and the observer set up below shows them once stored.
                currentUser.getRelation("accept").getQuery()
                        .findInBackground(new GroupsLoadCallback(groupViewModel, myId));
            }
            // The local LiveData is observed for this owner id, so rows added by
            // GroupsLoadCallback show up in the list.
            LiveData<List<SharedPost>> items = groupViewModel.repository.groupRepository.observeGroups(myId);
            groupViewModel.items = items;
            this.groupsData = items;
            if(groupsData != null) {
                groupsData.observe(getViewLifecycleOwner(), new GroupsObserver(this));
            }
        }

        // Click counts are re-observed on every call, even when signed out, after old observers
        // are dropped.
        LiveData<HashMap<String, Integer>> nearbyRoomsData = groupViewModel.uploadCounts;
        if(null != nearbyRoomsData) {
            nearbyRoomsData.removeObservers(getViewLifecycleOwner());
            nearbyRoomsData.observe(getViewLifecycleOwner(), new NearbyRoomsObserver(this));
        }
    }

    public final void setSwitchVisibility(int visibility) {
        TextView signupTitle = headerView.findViewById(R.id.textView12);
        signupTitle.setVisibility(visibility);
        SwitchMaterial mSwitch = headerView.findViewById(R.id.switch1);
        // The stored default is the text "null", so a missing image URL hides both the switch and
        // its label.
        final String profileUrl = prefs.getString("progileimage", "null");
        if (!profileUrl.contains("null")) {
            mSwitch.setVisibility(visibility);
            // defaults to true when nothing is stored
            boolean switchStat = prefs.getBoolean("visibleimage", true);
            int label = (switchStat) ? R.string.dispplayornot : R.string.dispplaynot;
            signupTitle.setText(label);
            mSwitch.setChecked(switchStat);
            mSwitch.setOnCheckedChangeListener(new VisibilityCheckedListener(this, signupTitle));
        } else {
            mSwitch.setVisibility(View.GONE);
            signupTitle.setVisibility(View.GONE);
        }
    }

    public final void disableEditing(final EditText nameView, final ImageButton btnCancel, final ImageButton btnEdit) {
        // Puts the edit button back to reset mode 1 and makes the name field read-only and
        // transparent again.
        headerView.findViewById(R.id.editnow).setOnClickListener(new ResetClickListener(this, 1));
        btnCancel.setVisibility(View.INVISIBLE);
        btnEdit.setImageResource(R.drawable.ic_edit);
        nameView.setBackgroundColor(Color.TRANSPARENT);
        nameView.setEnabled(false);
    }

    public final void enableEditing(final EditText etName, final ImageButton btnCancel, final ImageButton btnEdit) {
        etName.setBackgroundResource(R.drawable.backforedit);
        etName.setEnabled(true);

        btnEdit.setVisibility(View.VISIBLE);
        // The check icon turns the edit button into a confirm button; ClickActionListener mode 0
        // confirms the edit and mode 1 cancels it.
        btnEdit.setImageResource(R.drawable.ic_check);
        // remember the name before editing
        editedName = etName.getText().toString();
        btnEdit.setOnClickListener(new ClickActionListener(this, etName, btnCancel, btnEdit, 0));
        btnCancel.setVisibility(View.VISIBLE);
        btnCancel.setOnClickListener(new ClickActionListener(this, etName, btnCancel, btnEdit, 1));
    }

    public final void clearSelection() {
        SharedPostAdapter adapter = this.adapter;
        if(null != adapter) {
            // A non-empty list is cleared in place with no notify call here; only an already empty
            // list triggers notifyDataSetChanged.
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
            } else if (adapter.getData().size() == 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The first value is applied to signed-out controls and the second to signed-in ones; callers
     * pass opposite VISIBLE/GONE pairs.
     */
    public final void updateViews(final int signedOutVisibility, final int signedInVisibility,
                             final Context context) {
        if (signedOutVisibility == View.VISIBLE) {
            // Signed out, the list is emptied; signed in, refreshGroups(null) resolves the id from
            // the last Google account.
            if(null != adapter && adapter.getData().size() > 0) {
                adapter.getData().clear();
            }
        } else {
            refreshGroups(null);
        }


        View logOutText = headerView.findViewById(R.id.logouut);
        final View editView = headerView.findViewById(R.id.editnow);
        TextView welcomeTitle = headerView.findViewById(R.id.textView6);
        final View groups = headerView.findViewById(R.id.view);
        View addYourGroup = headerView.findViewById(R.id.addyourgroup);
        editView.setVisibility(signedInVisibility);
        setSwitchVisibility(signedInVisibility);
        // The listener is replaced on each call, so mode 0 always applies after the header is
        // redrawn.
        editView.setOnClickListener(new ResetClickListener(this, 0));


        // fall back to the default user name when none is stored
        final EditText userName = headerView.findViewById(R.id.textView);
        // Reads the name that onActivityResult stored, so a name saved at sign-in shows again on
        // later calls.
        final String profileName = prefs.getString("profilename", getString(R.string.user));
        userName.clearFocus();
        userName.setEnabled(false);
        YoYo.with(Techniques.SlideInDown).duration(1000).playOn(userName);
        userName.setText(profileName);
        final String profileUrl = prefs.getString("progileimage", "null");

        // The image is loaded only when a URL is stored and a context exists; otherwise the view
        // keeps whatever image it had.
        if (!profileUrl.contains("null") && getContext() != null) {
            Glide.with(getContext()).load(profileUrl)
                    .centerCrop()
                    .placeholder(R.drawable.ic_user2)
                    .into((ImageView) headerView.findViewById(R.id.imageView2));
        }

        View signInButton = headerView.findViewById(R.id.sign_in_button);
        signInButton.setVisibility(signedOutVisibility);
        YoYo.with(Techniques.SlideInUp).duration(1000).playOn(signInButton);
        logOutText.setVisibility(signedInVisibility);
        YoYo.with(Techniques.SlideInUp).duration(1000).playOn(logOutText);
        // The welcome text follows the signed-out visibility: firstlogin when signed out,
        // now_you_can when signed in.
        welcomeTitle.setText(getString((signedOutVisibility == View.VISIBLE) ? R.string.firstlogin : R.string.now_you_can));
        YoYo.with(Techniques.SlideInUp).duration(1000).playOn(welcomeTitle);
        // show groups if sign in
        groups.setVisibility(signedInVisibility);
        YoYo.with(Techniques.SlideInUp).duration(1000).playOn(groups);
        groups.setOnClickListener(new NavigationClickListener(this, 1));
        addYourGroup.setVisibility(signedInVisibility);
        YoYo.with(Techniques.SlideInUp).duration(1000).playOn(addYourGroup);

        logOutText.setOnClickListener(new LogoutClickListener(this, context));
        signInButton.setOnClickListener(new MultiActionClickListener(this, context));
    }

    public final void signIn(final Context context, boolean interactive) {
        // DEFAULT_SIGN_IN requests the account id and basic profile, which is all onActivityResult
        // reads.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder
                (GoogleSignInOptions.DEFAULT_SIGN_IN)
                .build();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(context, gso);

        // An interactive call opens Google's sign-in screen and returns through onActivityResult;
        // a non-interactive one signs the Google client out instead.
        if(interactive) {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, SIGN_IN_REQ_CODE);
        } else {
            googleSignInClient.signOut();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is ignored here beyond the call to super.
        if (requestCode == SIGN_IN_REQ_CODE) {
            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> googleSignInTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            String accountId;
            String password;

            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which skips
                // all of the following steps.
                GoogleSignInAccount account = googleSignInTask.getResult(ApiException.class);
                if (null != account && null != account.getId() && null != headerView) {
                    // The header is switched first, so it briefly shows the stored name and image
                    // before the new account values replace them.
                    updateViews(View.GONE, View.VISIBLE, getContext());
                    if (null != account.getDisplayName()) {
                        EditText nameField = headerView.findViewById(R.id.textView);
                        nameField.setText(account.getDisplayName());
                        prefs.edit().putString("profilename", account.getDisplayName()).apply();
                    }
                    if (null != account.getPhotoUrl() && getContext() != null) {
                        Glide.with(getContext()).load(account.getPhotoUrl())
                                .centerCrop()
                                .placeholder(R.drawable.ic_user2)
                                .into((ImageView) headerView.findViewById(R.id.imageView2));
                        // needed the whole uri
                        prefs.edit().putString("progileimage", account.getPhotoUrl().toString()).apply();
                        // Called after the URL is stored, because setSwitchVisibility decides
                        // whether to show the switch from that stored value.
                        setSwitchVisibility(View.VISIBLE);
                    }
                    accountId = account.getId();
                    // derive the password from the account id, then encode it
                    if (null != accountId) {
                        // NO_PADDING drops the trailing '=' characters; the same string serves as
                        // the Parse password and is passed to LoginCallback with the account id
                        // used as username.
                        password = Base64.encodeToString(PasswordHasher.hash(accountId),
                                Base64.NO_PADDING);
                        ParseUser.logInInBackground(accountId, password, new LoginCallback(this,
                                accountId, password));
                    }
                }
            } catch (ApiException e) {
                // sign-in failed or was cancelled; the views stay as they are
            }
        }
    }
}
