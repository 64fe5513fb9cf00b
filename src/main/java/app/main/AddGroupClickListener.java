/*
 * Checks the form in order: an icon is chosen, the title has at least five characters, and a link
 * is given. The first check that fails reports its error and stops. On success it copies the
 * title, link, icon, optional description, up to six tag fields, owner id and a creation time into
 * activity.group. It then shows a yes/no dialog whose yes button hands the activity to
 * ConfirmClickListener in mode 1.
 */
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
 * Validates the add-group form and, when it passes, fills activity.group and asks for confirmation.
 * Nothing is saved here; saving is left to ConfirmClickListener.
 */
public final class AddGroupClickListener
    implements View.OnClickListener {
        /**
         * Supplies the form state read and written here: imageUrl, group, firstTagView and
         * secondTagView.
         */
        public final addgroup activity;
        public final TextInputEditText linkInput;
        public final TextInputEditText plusTag1Input;
        public final TextInputEditText plusTag2Input;
        public final TextInputEditText descriptionInput;
        public final TextInputEditText titleInput;
        /**
         * Only the link error goes on this layout; the title error goes on a layout looked up at
         * click time.
         */
        public final TextInputLayout linkLayout;

        @Override
        public final void onClick(final View view) {
            final var image = activity.imageUrl;
            // A null or empty imageUrl means no icon is chosen; the prompt label turns red and the
            // title and link are not checked.
            if ((image == null) || (image.length() == 0)) {
                Toast.makeText(activity, activity.getString(R.string.image_not_selected), Toast.LENGTH_SHORT).show();
                final TextView textView = activity.findViewById(R.id.textView2);
                textView.setText(R.string.select_icon);
                textView.setTextColor(Color.RED);
            } else {
                final TextInputLayout titleLayout = activity.findViewById(R.id.textInputLayout);
                final var title = titleInput.getText();
                // Each failing title branch sets this message, and it is shown on titleLayout at
                // the end; the success path returns before that.
                String error;
                if (title != null) {
                    final var titleText = title.toString();
                    // An empty title gets enter_grop_name, lengths 1 to 4 get namemut, and 5 or
                    // more continue; e.g. "abcd" fails and "abcde" passes.
                    if (titleText.length() == 0) {
                        error = activity.getString(R.string.enter_grop_name);
                    } else if (titleText.length() >= 5) {
                        // Reached when the link is null or empty. The error is set on linkLayout
                        // and the method returns before activity.group is touched.
                        if ((linkInput.getText() != null) &&
                            ((linkInput.getText().toString().length() == 0)) || (linkInput.getText() == null)) {
                            linkLayout.setError(activity.getString(R.string.enterLink));
                            return;
                        }
                        // setTitle and setLink replace empty input with "Title" and "link", but
                        // both values are non-empty by this point.
                        activity.group.setTitle(titleInput.getText().toString());
                        activity.group.setLink(linkInput.getText().toString());
                        activity.group.pendingReview = false;
                        activity.group.imageUrl = activity.imageUrl;
                        // The description is set only when the description field has text, so an
                        // empty field keeps whatever activity.group already held.
                        if ((descriptionInput.getText() != null) && (descriptionInput.getText().toString().length() != 0)) {
                            activity.group.setDescription(descriptionInput.getText().toString());
                        }
                        // Tags come from the two fixed fields, then from the plustag1 and plustag2
                        // fields of the first and then the second extra tag row, in that order.
                        final var tags = new ArrayList<String>();
                        activity.addNonEmptyText(plusTag1Input, tags);
                        activity.addNonEmptyText(plusTag2Input, tags);
                        // Extra rows are read only when the activity has created them; their
                        // inputs share ids with each other, so each lookup is scoped to its own
                        // row view.
                        if (activity.firstTagView != null) {
                            final TextInputEditText firstTag1Input = activity.firstTagView.findViewById(R.id.plustag1);
                            final TextInputEditText firstTag2Input = activity.firstTagView.findViewById(R.id.plustag2);
                            activity.addNonEmptyText(firstTag1Input, tags);
                            activity.addNonEmptyText(firstTag2Input, tags);
                        }
                        if (activity.secondTagView != null) {
                            final TextInputEditText secondTag1Input = activity.secondTagView.findViewById(R.id.plustag1);
                            final TextInputEditText secondTag2Input = activity.secondTagView.findViewById(R.id.plustag2);
                            activity.addNonEmptyText(secondTag1Input, tags);
                            activity.addNonEmptyText(secondTag2Input, tags);
                        }
                        // Tags are joined with "~~" and the final separator is cut off, e.g. ["a",
                        // "b"] gives "a~~b~~" and then "a~~b". With no tags, activity.group.tags is
                        // left unchanged.
                        if (tags.size() > 0) {
                            final StringBuilder stringBuilder = new StringBuilder();
                            for (final String tag : tags) {
                                stringBuilder.append(tag).append("~~");
                            }
                            final var joined = stringBuilder.toString();
                            activity.group.tags = joined.substring(0, joined.length() - 2);
                        }
                        // account is read while holding the store's monitor, so a writer that
                        // synchronizes on the same object is not seen mid-update.
                        final var signInStore = User.getInstance(activity);
                        final GoogleSignInAccount account;
                        synchronized (signInStore) {
                            account = signInStore.account;
                        }
                        final String accountId;
                        if (account != null) {
                            accountId = account.getId();
                        } else {
                            accountId = null;
                        }
                        // The owner is overwritten only when a signed-in account gives an id;
                        // otherwise the previous owner stays.
                        if (accountId != null) {
                            activity.group.owner = accountId;
                        }
                        // The time is in epoch milliseconds, taken when the confirmation dialog
                        // opens.
                        activity.group.createdAt = System.currentTimeMillis();
                        final var builder = new AlertDialog.Builder(activity).setTitle("Done");
                        builder.setMessage("Do you confirm the group information?");
                        // Yes hands the activity and mode 1 to ConfirmClickListener; No has no
                        // listener and just closes the dialog, and activity.group stays filled in.
                        builder.setPositiveButton(android.R.string.yes, new ConfirmClickListener(activity, 1))
                                .setNegativeButton(android.R.string.no, null).show();
                        // Returning here skips the titleLayout error at the end.
                        return;
                    } else {
                        error = activity.getString(R.string.namemut);
                    }
                } else {
                    // A null Editable is handled the same as an empty title.
                    error = activity.getString(R.string.enter_grop_name);
                }
                titleLayout.setError(error);
            }
        }

        public AddGroupClickListener(final addgroup activity, final TextInputEditText titleInput, final TextInputEditText linkInput,
                              final TextInputLayout linkLayout, final TextInputEditText descriptionInput, final TextInputEditText plusTag1Input, final TextInputEditText plusTag2Input) {
            this.activity = activity;
            this.titleInput = titleInput;
            this.linkInput = linkInput;
            this.linkLayout = linkLayout;
            this.descriptionInput = descriptionInput;
            this.plusTag1Input = plusTag1Input;
            this.plusTag2Input = plusTag2Input;
        }
    }
