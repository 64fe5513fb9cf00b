package app.main;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.notifications.addgroup;

import app.signin.User;

import java.util.ArrayList;

/**
 * Validates the add-group form and, when it passes, fills group.group and asks for confirmation.
 * Nothing is saved here; saving is left to ConfirmClickListener.
 */
public final class AddGroupClickListener
    implements View.OnClickListener {
        public final addgroup group;
        public final TextInputEditText linkInput;
        public final TextInputEditText plusTag1Input;
        public final TextInputEditText plusTag2Input;
        public final TextInputEditText tagInput;
        public final TextInputEditText titleInput;
        public final TextInputLayout imageLayout;

        @Override
        public final void onClick(final View view) {
            final var group = this.group;
            final var titleInput = this.titleInput;
            final var linkInput = this.linkInput;
            final var imageLayout = this.imageLayout;
            final var tagInput = this.tagInput;
            final var plusTag1Input = this.plusTag1Input;
            final var plusTag2Input = this.plusTag2Input;
            final var image = group.imageUrl;
            // An icon is required before anything else is checked. Without one, the icon prompt
            // turns red and no field errors are set.
            if ((image == null) || (image.length() == 0)) {
                Toast.makeText(group, group.getString(R.string.image_not_selected), Toast.LENGTH_SHORT).show();
                final TextView textView = group.findViewById(R.id.textView2);
                textView.setText(R.string.select_icon);
                textView.setTextColor(Color.RED);
            } else {
                final TextInputLayout textInputLayout = group.findViewById(R.id.textInputLayout);
                final var title = titleInput.getText();
                String error;
                // Title rules: null or empty asks for a name, 1 to 4 characters shows the length
                // message, and 5 or more goes on.
                if (title != null) {
                    final var s = title.toString();
                    if (s.length() == 0) {
                        error = group.getString(R.string.enter_grop_name);
                    } else if (s.length() >= 5) {
                        // Reached when the link is null or empty. The error is set on imageLayout
                        // and the method returns before group.group is touched.
                        if ((linkInput.getText() != null) &&
                            ((linkInput.getText().toString().length() == 0)) || (linkInput.getText() == null)) {
                            imageLayout.setError(group.getString(R.string.enterLink));
                            return;
                        }
                        // setTitle and setLink substitute defaults for empty values, but both are
                        // already non-empty at this point.
                        group.group.setTitle(titleInput.getText().toString());
                        group.group.setLink(linkInput.getText().toString());
                        group.group.pendingReview = false;
                        group.group.imageUrl = group.imageUrl;
                        // The description is set only when the tag field has text, so an empty
                        // field keeps whatever group.group already held.
                        if ((tagInput.getText() != null) && (tagInput.getText().toString().length() != 0)) {
                            group.group.setDescription(tagInput.getText().toString());
                        }
                        // Tags are taken in order: plusTag1, plusTag2, then the two fields of
                        // firstTagView, then those of secondTagView. An ArrayList keeps
                        // duplicates.
                        final var tagSet = new ArrayList<String>();
                        group.addNonEmptyText(plusTag1Input, tagSet);
                        group.addNonEmptyText(plusTag2Input, tagSet);
                        // firstTagView and secondTagView may be null when those rows were never
                        // added, so they are skipped.
                        if (group.firstTagView != null) {
                            final TextInputEditText mFirstPlus1 = group.firstTagView.findViewById(R.id.plustag1);
                            final TextInputEditText mFirstPlus2 = group.firstTagView.findViewById(R.id.plustag2);
                            group.addNonEmptyText(mFirstPlus1, tagSet);
                            group.addNonEmptyText(mFirstPlus2, tagSet);
                        }
                        if (group.secondTagView != null) {
                            final TextInputEditText mSecondPlus1 = group.secondTagView.findViewById(R.id.plustag1);
                            final TextInputEditText mSecondPlus2 = group.secondTagView.findViewById(R.id.plustag2);
                            group.addNonEmptyText(mSecondPlus1, tagSet);
                            group.addNonEmptyText(mSecondPlus2, tagSet);
                        }
                        // Tags are joined with "~~" and the final separator is cut off, e.g. ["a",
                        // "b"] gives "a~~b~~" and then "a~~b". With no tags, tags is left
                        // unchanged.
                        if (tagSet.size() > 0) {
                            final StringBuilder stringBuilder = new StringBuilder();
                            for (final String tag : tagSet) {
                                stringBuilder.append(tag).append("~~");
                            }
                            final var s2 = stringBuilder.toString();
                            group.group.tags = s2.substring(0, s2.length() - 2);
                        }
                        final var signInStore = User.getInstance(group);
                        final GoogleSignInAccount user;
                        // The account is read under the store's lock.
                        synchronized (signInStore) {
                            user = signInStore.account;
                        }
                        final String name;
                        if (user != null) {
                            name = user.getId();
                        } else {
                            name = null;
                        }
                        // The owner is overwritten only when a signed-in account gives an id;
                        // otherwise the previous owner stays.
                        if (name != null) {
                            group.group.owner = name;
                        }
                        // The timestamp is taken when the dialog opens, not when it is confirmed.
                        group.group.createdAt = System.currentTimeMillis();
                        final var builder = new AlertDialog.Builder(group).setTitle("Done");
                        builder.setMessage("Do you confirm the group information?");
                        builder.setPositiveButton(android.R.string.yes, new ConfirmClickListener(group, 1))
                                .setNegativeButton(android.R.string.no, null).show();
                        return;
                    } else {
                        error = group.getString(R.string.namemut);
                    }
                } else {
                    error = group.getString(R.string.enter_grop_name);
                }
                textInputLayout.setError(error);
            }
        }

        public AddGroupClickListener(final addgroup group, final TextInputEditText titleInput, final TextInputEditText linkInput,
                              final TextInputLayout imageLayout, final TextInputEditText tagInput, final TextInputEditText plusTag1Input, final TextInputEditText plusTag2Input) {
            this.group = group;
            this.titleInput = titleInput;
            this.linkInput = linkInput;
            this.imageLayout = imageLayout;
            this.tagInput = tagInput;
            this.plusTag1Input = plusTag1Input;
            this.plusTag2Input = plusTag2Input;
        }
    }
