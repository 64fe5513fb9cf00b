/*
 * Click listener for three actions, chosen by the action field, with its targets stored as plain
 * objects whose real types depend on the constructor used. Action 0 saves an edited profile name
 * of 3 to 20 characters to preferences. Action 1 cancels name editing and restores the last edited
 * name. Any other action, including the 2 set by the tag-chip constructor, opens a tag search, or
 * inside SearchActivity submits the tag as the query and goes back.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.Toast;

import com.google.android.material.chip.Chip;
import com.velrevio.businessforwa.MainActivity;
import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.home.SearchActivity;

import app.ui.InfoFragment;

public final class ClickActionListener
    implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            int action = this.action;
            switch(action) {
            default:
                // These casts hold only for the InfoFragment constructor, so the
                // NotificationsFragment constructor must pass 0 or 1, or a ClassCastException is
                // thrown here.
                final var infoFragment = (InfoFragment)this.target;
                final var label = (Chip)this.view1;
                final var context = (Context)this.view2;
                final var viewTag = (String)this.view3;
                // From MainActivity it starts SearchActivity with the tag under the extra "tagss";
                // otherwise the context must be a SearchActivity.
                if (infoFragment.getActivity() instanceof MainActivity) {
                    context.startActivity(new Intent((MainActivity)context, SearchActivity.class).putExtra("tagss", viewTag));
                } else {
                    final var searchActivity = (SearchActivity)context;
                    final SearchView searchView = searchActivity.searchView;
                    if (searchView != null) {
                        // true submits the query at once; the back press follows only when the
                        // search view exists.
                        searchView.setQuery(viewTag, true);
                        searchActivity.onBackPressed();
                    }
                }
                break;
            case 1:
                final var fragment = (NotificationsFragment)this.target;
                final var nameField = (EditText)this.view1;
                final var cancelButton = (ImageButton)this.view2;
                final var editButton = (ImageButton)this.view3;
                // Editing ends first; the field is then refilled with editedName if that is
                // non-empty, and otherwise keeps the typed text.
                fragment.disableEditing(nameField, cancelButton, editButton);
                final var editedName = fragment.editedName;
                if ((editedName != null) && (editedName.length() > 0)) {
                    nameField.setText(fragment.editedName);
                }
                break;
            case 0:
                final var notificationsFragment = (NotificationsFragment)this.target;
                final var nameInput = (EditText)this.view1;
                final var cancel = (ImageButton)this.view2;
                final var save = (ImageButton)this.view3;
                // A null or empty field is reset to the default user string and nothing is saved.
                if ((nameInput.getText() != null) && (nameInput.getText().toString().length() != 0)) {
                    final var name = nameInput.getText().toString();
                    // Only lengths 3 to 20 inclusive are stored; e.g. "ab" or a 21-character name
                    // shows the toast and editing stays on.
                    if ((name.length() > 20) || (name.length() < 3)) {
                        Toast.makeText(notificationsFragment.getContext(), R.string.no_be_greather_thna, Toast.LENGTH_SHORT).show();
                    } else {
                        // apply() writes the preference asynchronously; editing is turned off only
                        // after a valid name is stored.
                        notificationsFragment.prefs.edit()
                                .putString("profilename", nameInput.getText().toString())
                                .apply();
                        notificationsFragment.disableEditing(nameInput, cancel, save);
                    }
                } else {
                    nameInput.setText(R.string.user);
                }
                break;
            }
        }

        /**
         * Used for profile name editing; action must be 0 (save) or 1 (cancel) to match the casts
         * in onClick.
         */
        public ClickActionListener(final NotificationsFragment fragment, final EditText editText, final ImageButton cancelButton, final ImageButton editButton, final int action) {
            this.action = action;
            this.target = fragment;
            this.view1 = editText;
            this.view2 = cancelButton;
            this.view3 = editButton;
        }

        /**
         * Always sets action 2, which onClick handles in its default branch.
         */
        public ClickActionListener(final InfoFragment infoFragment, final Chip chip, final Context context, final String tag) {
            this.action = 2;
            this.target = infoFragment;
            this.view1 = chip;
            this.view2 = context;
            this.view3 = tag;
        }

        public final Object view1;
        public final Object view2;
        public final Object target;
        public final Object view3;
        public final int action;
    }
