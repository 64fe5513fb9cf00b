/*
 * Fills the fragment_info layout from one SharedPost: title, link, optional description, image
 * through Glide, a rounded distance, tag chips, and an uploader row built from the contact field.
 * The post arrives through the constructor. With the no-argument constructor item stays null, so
 * the bare layout is returned and no listeners are attached. The send, open and share buttons get
 * MultiActionClickListener and ShareOrCancelClickListener instances bound to the post and the
 * current context.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.velrevio.businessforwa.MainActivity;
import com.velrevio.businessforwa.R;

import app.click.ShareOrCancelClickListener;
import app.main.ClickActionListener;
import app.main.SharedPost;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

// Fragment showing details of a shared post (name, link, description, tags)
public class InfoFragment extends Fragment {

  /**
   * Set only by the one-argument constructor; nothing here restores it, so a fragment created
   * through the empty constructor shows no data.
   */
  public SharedPost item;

  public InfoFragment() {}

  public InfoFragment(SharedPost item) {
    this.item = item;
  }

  @Override
  @SuppressLint("SetTextI18n")
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.fragment_info, container, false);

    if (item != null) {
      ((TextView) v.findViewById(R.id.forname))
          .setText(item.title);
      ((TextView) v.findViewById(R.id.forlink))
          .setText(item.link);
      if (item.description != null) {
        ((TextView) v.findViewById(R.id.fordesc))
            .setText(item.description);
      }
      // Image loading is skipped when the fragment has no context.
      Context context = getContext();
      if (context != null) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(
            context).load(item.imageUrl).centerCrop();
        ImageView imageView = v
            .findViewById(R.id.imagefor);
        Objects.requireNonNull(imageView);
        requestBuilder.into(imageView);
      }

      double distance = item.getDistance();
      TextView theDistance = v
          .findViewById(R.id.fordistance);
      // getDistance returns -1 when there is no distance, and the field is then hidden. Otherwise
      // the value is rounded, and a result of 0 is shown as 1, so 0.3 becomes 1 kilometer and 2.6
      // becomes 3.
      if (distance != -1) {
        int distanceInt = (int) Math.round(distance);
        if (distanceInt == 0) {
          distanceInt = 1;
        }

        theDistance
            .setVisibility(View.VISIBLE);
        theDistance
            .setText(distanceInt + "  kilometer");
      } else {
        theDistance.setVisibility(View.GONE);
      }

      List<String> list = item.tagList;
      // A non-empty tag list makes the chip group visible; any views already in the group are
      // removed before the chips are added.
      if (list != null && list.size() > 0) {
        final ChipGroup chipGroup = v.findViewById(R.id.chipsss);
        chipGroup.setVisibility(View.VISIBLE);
        chipGroup.removeAllViews();
        final boolean beforeApi23 = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        final int[][] states = new int[][]{
            new int[]{android.R.attr.state_enabled}
        };
        final int[] colors = new int[]{Color.WHITE};
        final ColorStateList colorStateList = new ColorStateList(states, colors);
        for (int i = 0; i < list.size(); i += 1) {
          // Index 0 is always skipped, so the first tag never becomes a chip; a list with one tag
          // shows a visible but empty group.
          if (i == 0) {
            continue;
          }
          final String text = list.get(i);
          // Each chip is white while enabled, takes its height from R.dimen.test2 and shows text
          // like "# food" for the tag "food".
          final Chip chip = new Chip(context, null);
          final int height = (int) context.getResources().getDimension(R.dimen.test2);
          // The height comes from a dimension resource.
          chip.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
          // Before API 23 only the overload that takes a Context exists; the single-argument
          // setTextAppearance is used from API 23 on.
          if (beforeApi23) {
            chip.setTextAppearance(context, R.style.TextAppearance_Large);
          } else {
            chip.setTextAppearance(R.style.TextAppearance_Large);
          }
          chip.setChipBackgroundColor(colorStateList);
          chip.setText(MessageFormat.format("# {0}", text));
          chipGroup
              .addView(chip);
          // Each chip's listener receives that chip's own tag text.
          chip.setOnClickListener(new ClickActionListener(this, chip,
              context, text));
        }
      }

      // The uploader row appears only when contact contains ">>". The part before it is the shown
      // name, and the part after it, if non-empty, is loaded as an image. For "A>>B" the name is A
      // and B is loaded; for "A>>" split drops the trailing empty string, so only the name is set.
      if (context != null && item != null && item.contact!=null && item.contact.contains(">>")) {
        String[] contactParts = item.contact.split(">>");
        if (contactParts.length > 1) {
          if (contactParts[1].length() > 0) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(
                context).load(contactParts[1]).centerCrop();
            ImageView imageView = v
                .findViewById(R.id.profileuploadby);
            Objects.requireNonNull(imageView);
            requestBuilder.into(imageView);
          }
        }
        ((TextView) v.findViewById(R.id.uploadbyname)).setText("uploaded by: " + contactParts[0]);
        v.findViewById(R.id.upliadbyliner)
            .setVisibility(View.VISIBLE);
        // Kind 0 is used under MainActivity; any other host gets kind 1, whose listener also
        // finishes that activity after opening the search.
        if (this.getActivity() instanceof MainActivity) {
          v
              .findViewById(R.id.upliadbyliner)
              .setOnClickListener(new SearchOnClickListener(this, context, contactParts, 0));
        } else {
          v.findViewById(R.id.upliadbyliner)
              .setOnClickListener(new SearchOnClickListener(this, context, contactParts, 1));
        }
      } else {
        v.findViewById(R.id.upliadbyliner)
            .setVisibility(View.GONE);
      }
    }

    // Listeners are attached only when both a context and a post exist; one listener type serves
    // three buttons and tells them apart by view id.
    Context context = getContext();
    if (context != null) {
      if (item != null) {
        v
            .findViewById(R.id.sendmassege)
            .setOnClickListener(
                new MultiActionClickListener(item, context));
        v
            .findViewById(R.id.openitany)
                .setOnClickListener(
                    new MultiActionClickListener(item, context));
        v
            .findViewById(R.id.openchat)
                .setOnClickListener(
                    new MultiActionClickListener(item, context));

        v
            .findViewById(
                R.id.frameforshare).setOnClickListener(
                    new ShareOrCancelClickListener(this));
      }
    }

    return v;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
