package app.main;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrevio.businessforwa.R;

import java.util.List;
import java.util.Objects;

import app.home.feed.FavoriteEntry;

/**
 * Rows of stored favourites: icon, title, description and the distance when one was known. The
 * type is unused: there is one kind of row.
 */
public class FavoritesAdapter extends BaseQuickAdapter<FavoriteEntry, BaseViewHolder> {
    public final Context context;

    public FavoritesAdapter(int type, List<FavoriteEntry> data, Context context) {
        super(R.layout.adapterforfavorite, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, FavoriteEntry item) {
        holder.setText(R.id.namefor, item.title);
        holder.setText(R.id.describe, item.description != null ? item.description : "");
        ImageView imageView = holder.findView(R.id.imagefor);
        Objects.requireNonNull(imageView);
        Glide.with(context).load(item.imageUrl).into(imageView);
        // A distance of 0 means none was known when the row was starred.
        if (item.distance != 0) {
            holder.setVisible(R.id.linerlocation, true);
            holder.setText(R.id.location, item.distance + "");
        } else {
            holder.setGone(R.id.linerlocation, true);
        }
    }
}
