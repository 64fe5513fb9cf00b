/*
 * Binds SharedPost items into the adapterforhome row and drives paging for the search list.
 * convert compares each row's adapter position with nextLoadPosition. On a match it shows that
 * row's progress bar and requests the next page, through the ListListener or, when there is none,
 * through SearchViewModel.searchRooms with null text, then moves the trigger twenty rows on.
 * NearbyRoomsFragment.resetList writes the same two paging fields back to 19 and 0.
 */
package app.home.feed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrevio.businessforwa.R;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.main.SharedPost;

public class RoomsAdapter extends com.chad.library.adapter.base.BaseSectionQuickAdapter<SharedPost, BaseViewHolder> {
    public View progressView;
    public final Context context;
    /**
     * Position whose binding requests the next page. It starts at 19, the last row of a 20-row
     * page, and grows by 20 with each request.
     */
    public int nextLoadPosition;
    /**
     * Skip value of the last page requested; raised by 20 before each request.
     */
    public int pageOffset;
    public final ListListener searchListener;
    public final SearchViewModel viewModel;
    public final List<String> favoriteIds;
    public org.ocpsoft.prettytime.PrettyTime timeFormatter = new org.ocpsoft.prettytime.PrettyTime();

    @Override
    public void convertHeader(BaseViewHolder baseViewHolder, SharedPost node) {
    }

    public RoomsAdapter(int headerLayoutId, List<SharedPost> data, Context context, ListListener searchListener, SearchViewModel searchViewModel, List<String> favoriteIds) {
        super(headerLayoutId, R.layout.adapterforhome, data);
        this.context = context;
        nextLoadPosition = 19;
        pageOffset = 0;
        this.searchListener = searchListener;
        this.viewModel = searchViewModel;
        this.favoriteIds = favoriteIds;
    }

    @Override
    public void convert(final BaseViewHolder holder, SharedPost item) {
        // Example: binding row 19 makes pageOffset 20 and nextLoadPosition 39; row 39 then
        // requests skip 40 and moves the trigger to 59.
        if (holder.getAdapterPosition() == nextLoadPosition) {
            progressView = holder.getView(R.id.progress_hor);
            progressView.setVisibility(View.VISIBLE);
            if (this.searchListener == null) {
                if (viewModel != null) {
                    viewModel.searchRooms(pageOffset += 20, null);
                }
            }
            else {
                this.searchListener.loadMore(pageOffset += 20, null);
            }
            nextLoadPosition += 20;
        } else {
            // Rows that are not the trigger hide the bar, because a recycled view may still show
            // it from an earlier bind.
            holder.setGone(R.id.progress_hor, true);
        }

        holder.setText(R.id.namefor, item.title);

        if (item.description != null){
            holder.setText(R.id.describe, item.description);
        }else{
            holder.setText(R.id.describe, "");
        }

        ImageView imagefor = holder.findView(R.id.imagefor);
        Objects.requireNonNull(imagefor);
        (com.bumptech.glide.Glide.with(context).load(item.imageUrl).centerCrop()).into(imagefor);

        if (item.createdAt != null){
            Date createdat = new Date(item.createdAt);
            holder.setText(R.id.timetext, timeFormatter.format(createdat));
        }

        // -1 marks a post with no computed distance, and hides the distance block.
        double dist = item.getDistance();
        if (dist != -1) {

            int roundedDistance = (int) Math.round(dist);
            // A distance that rounds to 0, for example 0.3, is shown as 1.
            if (roundedDistance == 0) roundedDistance++;

            holder.setVisible(R.id.linerlocation, true);
            holder.setText(R.id.location,roundedDistance + "");
        }else{
            holder.setGone(R.id.linerlocation, true);
        }

        // Favorites are matched on the post's location field, which both find callbacks fill with
        // the object id.
        if(favoriteIds != null && favoriteIds.contains(item.location))
            holder.setImageResource(R.id.favoritnumber, R.drawable.ic_star22);
        else
            holder.setImageResource(R.id.favoritnumber, R.drawable.ic_star2);

        // contact holds "name>>imageUrl". The part before ">>" is the uploader name, and a
        // non-empty part after it is loaded as the profile picture. "Sam>>" splits into one part,
        // because split drops trailing empty strings, so it gets the default icon.
        if (item.contact != null && item.contact.contains(">>")){
            holder.setVisible(R.id.linerupload, true);
            String[] uploaderParts = item.contact.split(">>");
            if (uploaderParts.length > 1 && uploaderParts[1].length() > 0 ){
                ImageView profileview = holder.findView(R.id.profileuploader);
                Objects.requireNonNull(profileview);
                (com.bumptech.glide.Glide.with(context).load(uploaderParts[1]).centerCrop()).into(profileview);
            }else{
                holder.setImageResource(R.id.profileuploader, R.drawable.ic_user3);
            }
            holder.setText(R.id.uploadedby, uploaderParts[0]);
        }else{
            holder.setGone(R.id.linerupload, true);
        }

        // A single listener, built per bind with this item and holder, serves all seven clickable
        // views.
        final ItemClickListener listener =  new ItemClickListener(this, item, holder);
        holder.getView(R.id.openchat).setOnClickListener(listener);
        holder.getView(R.id.linearLayout2).setOnClickListener(listener);
        holder.getView(R.id.favoritnumber).setOnClickListener(listener);
        holder.getView(R.id.whatsbuisness).setOnClickListener(listener);
        holder.getView(R.id.sendmassege).setOnClickListener(listener);
        holder.getView(R.id.imagefor).setOnClickListener(listener);
        holder.getView(R.id.menubtn).setOnClickListener(listener);
    }

}
