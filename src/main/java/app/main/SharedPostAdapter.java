/*
 * Binds SharedPost items to list rows: title, description, a per-group count with "Click", a
 * relative creation time, tag chips, a status badge, the group icon loaded by Glide, and one click
 * listener for five views. Optional fields are set to empty text or hidden when absent, so a
 * recycled row does not keep an earlier post's content.
 */
package app.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.velrevio.businessforwa.R;

import app.ui.ActionClickListener;

import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.ocpsoft.prettytime.PrettyTime;

public class SharedPostAdapter extends com.chad.library.adapter.base.BaseSectionQuickAdapter {
    public Context context;
    /**
     * Maps group id to a count; when the map is null or lacks the post's id, the count text is
     * blank.
     */
    public HashMap<String, Integer> countByGroup;
    /**
     * PrettyTime renders createdAt as relative text such as "3 days ago".
     */
    public PrettyTime dateFormatter = new PrettyTime();

    public SharedPostAdapter(final int layoutResId, final List<SharedPost> data, final Context context) {
        super(layoutResId, R.layout.adapterforshared, data);
        this.context = context;
    }

    @Override
    public void convertHeader(final BaseViewHolder helper, final com.chad.library.adapter.base.entity.SectionEntity item) {
        final var sharedPost = (SharedPost) item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(final BaseViewHolder baseViewHolder, final Object object) {
        final var sharedPost = (SharedPost) object;
        baseViewHolder.setText(R.id.namefor, sharedPost.title);
        final var description = sharedPost.description;
        if (description != null) {
            baseViewHolder.setText(R.id.describe, description);
        } else {
            baseViewHolder.setText(R.id.describe, "");
        }
        final HashMap<String, Integer> counts = this.countByGroup;
        if ((counts != null) && (counts.containsKey(sharedPost.groupId))) {
            // E.g. a count of 4 for this group shows "4" and "Click" on two lines.
            baseViewHolder.setText(R.id.textView13, this.countByGroup.get(sharedPost.groupId) + "\nClick");
        } else {
            baseViewHolder.setText(R.id.textView13, "");
        }
        // With no createdAt the time text is cleared, so a recycled row shows no earlier date.
        if (sharedPost.createdAt != null) {
            baseViewHolder.setText(R.id.timetext, this.dateFormatter.format(new Date(sharedPost.createdAt)));
        } else {
            baseViewHolder.setText(R.id.timetext, "");
        }
        final var tags = sharedPost.tags;
        boolean legacyTextAppearance = false;
        if ((tags != null) && (tags.length() > 0)) {
            int firstIndex;
            // A post with groupId skips tag index 0, e.g. "a~~b~~c" shows # b and # c; without
            // groupId every tag is shown.
            if (sharedPost.groupId != null) {
                firstIndex = 1;
            } else {
                firstIndex = 0;
            }
            final var tagArray = tags.split("~~");
            // With groupId set and a single tag there is nothing to show, and the chip group is
            // hidden.
            if ((firstIndex == 0) || (tagArray.length != 1)) {
                final ViewGroup chipGroup = (ChipGroup) baseViewHolder.findView(R.id.my_chip_group);
                if (chipGroup != null) {
                    chipGroup.setVisibility(View.VISIBLE);
                    // Old chips are removed first so a recycled row doesn't accumulate them.
                    chipGroup.removeAllViews();
                }
                // Below API 23 the setTextAppearance overload that takes a context is used,
                // because the single-argument form needs API 23.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    legacyTextAppearance = true;
                }
                // All chips share one white background list that has only the enabled state.
                final int[][] states = {{android.R.attr.state_enabled}};
                final int[] colors = {Color.WHITE};
                final ColorStateList chipBackground = new ColorStateList(states, colors);
                for (int j = 0; j < tagArray.length; ++j) {
                    if (firstIndex == 0 || j != 0) {
                        final var tag = tagArray[j];
                        final var chip = new Chip(this.context, null);
                        // getDimension returns pixels as a float, and the int cast truncates it.
                        final int chipHeight = (int) this.context.getResources().getDimension(R.dimen.test2);
                        chip.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, chipHeight));
                        if (legacyTextAppearance) {
                            chip.setTextAppearance(this.context, R.style.TextAppearance_Large);
                        } else {
                            chip.setTextAppearance(R.style.TextAppearance_Large);
                        }
                        chip.setChipBackgroundColor(chipBackground);
                        chip.setText(MessageFormat.format("# {0}", tag));
                        // If the row has no chip group, chips are built but never added.
                        if (chipGroup != null) {
                            chipGroup.addView(chip);
                        }
                    }
                }
            } else {
                baseViewHolder.setGone(R.id.my_chip_group, true);
            }
        } else {
            baseViewHolder.setGone(R.id.my_chip_group, true);
        }
        final int resource;
        // Badge priority: a non-null location shows under review even when groupId is set, then
        // groupId shows accepted, and with neither the post shows uploading.
        if (sharedPost.location != null) {
            baseViewHolder.setText(R.id.location, "Under Review");
            resource = R.drawable.end_connect4;
        } else if (sharedPost.groupId != null) {
            baseViewHolder.setText(R.id.location, "Accepted");
            resource = R.drawable.end_connect3;
        } else {
            baseViewHolder.setText(R.id.location, "Uploading...");
            resource = R.drawable.end_connect2;
        }
        baseViewHolder.setBackgroundResource(R.id.location, resource);
        // centerCrop fills the icon view, and loading into the same view replaces any earlier
        // Glide request for that recycled row.
        final RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(sharedPost.imageUrl).centerCrop();
        final View imageView = baseViewHolder.findView(R.id.imagefor);
        // Throws NullPointerException at once if the layout lacks imagefor.
        Objects.requireNonNull(imageView);
        requestBuilder.into((ImageView) imageView);
        // A new listener holding this adapter and post is made on each bind, so all five views act
        // on the row's current post.
        final var listener = new ActionClickListener(this, sharedPost);
        baseViewHolder.getView(R.id.sendmassege).setOnClickListener(listener);
        baseViewHolder.getView(R.id.openchat).setOnClickListener(listener);
        baseViewHolder.getView(R.id.imagefor).setOnClickListener(listener);
        baseViewHolder.getView(R.id.namefor).setOnClickListener(listener);
        baseViewHolder.getView(R.id.menubtn).setOnClickListener(listener);
    }
}
