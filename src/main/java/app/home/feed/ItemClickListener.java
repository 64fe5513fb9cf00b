/*
 * Handles taps on a post row's controls for two adapters. The FeedAdapter constructor sets branch
 * 0 and the RoomsAdapter constructor sets branch 1, and target holds the adapter, which onClick
 * casts back by branch. Within a branch the clicked view's id picks the action: open the post's
 * link, share it as text, toggle it as a favorite, open its details fragment, or show the row
 * menu. The branches match except that the feed branch records clicks via FeedAdapter.recordClick,
 * writes favorites through the loader's repository, hosts details in MainActivity's maincontent
 * and uses FeedMenuListener. The rooms branch builds a new FavoriteStore per tap, hosts details in
 * SearchActivity's mainview and uses SearchMenuListener.
 */
package app.home.feed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrevio.businessforwa.MainActivity;
import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.home.SearchActivity;
import com.velrevio.businessforwa.notifications.MyDatabase;

import app.core.AddFavoriteTask;
import app.core.FeedMenuListener;
import app.main.FavoriteStore;
import app.main.SharedPost;
import app.menu.SearchMenuListener;
import app.tasks.RemoveFavoriteTask;
import app.ui.InfoFragment;

import java.lang.reflect.Field;
import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 for a FeedAdapter row and 1 for a RoomsAdapter row. Any value other than 0 takes the
     * RoomsAdapter path.
     */
    public final int branch;
    public final Object target;
    public final SharedPost item;
    /**
     * Kept so the star icon can be switched in place without rebinding the row.
     */
    public final BaseViewHolder holder;

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0: {
                FeedAdapter adapter = (FeedAdapter) this.target;
                int id = view.getId();
                Intent intent;
                // The click is recorded before launching. The intent is restricted to one package,
                // so if that app is absent startActivity throws and the canthandle toast is shown
                // below.
                if (id == R.id.openchat) {
                    adapter.recordClick(this.item);
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(this.item.link));
                    try {
                        intent.setPackage("com.whatsapp");
                    } catch (Exception e) {
                        Toast.makeText(adapter.context, R.string.canthandle, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (id == R.id.whatsbuisness) {
                    adapter.recordClick(this.item);
                    try {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(this.item.link));
                    } catch (Exception e) {
                        Toast.makeText(adapter.context, R.string.canthandle, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (id == R.id.sendmassege) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    Context context = adapter.context;
                    String downloadLink = context.getSharedPreferences(context.getString(R.string.saveprefer), Context.MODE_PRIVATE)
                            .getString("defaultfordownload",
                            "https://play.google.com/store/apps/details?id=com.velrevio.businessforwa");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            this.item.title + "\n" + this.item.link + "\n" + adapter.context.getString(R.string.moregroup) + "\n " + downloadLink);
                    shareIntent.setType("text/plain");
                    context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.sharegrop)));
                    return;
                } else if (id == R.id.favoritnumber) {
                    List<String> favoriteIds = adapter.favoriteIds;
                    int icon;
                    if (favoriteIds != null && favoriteIds.contains(this.item.location)) {
                        FavoriteStore store = adapter.loader.repository;
                        // The write runs on MyDatabase.databaseWriteExecutor. The icon below changes at
                        // once, without waiting for it.
                        MyDatabase.databaseWriteExecutor.execute(new RemoveFavoriteTask(store, this.item.location));
                        icon = R.drawable.ic_star2;
                    } else {
                        // The stored distance is rounded only when known, with no 0→1 step, so 0.4
                        // is stored as 0 while the row shows 1.
                        FavoriteEntry entry = new FavoriteEntry();
                        entry.setTitle(this.item.title);
                        entry.setDescription(this.item.description);
                        entry.imageUrl = this.item.imageUrl;
                        if (this.item.getDistance() != -1.0) {
                            entry.distance = (int) Math.round(this.item.getDistance());
                        }
                        entry.setLink(this.item.link);
                        entry.itemId = this.item.location;
                        // The save time is in epoch milliseconds.
                        entry.savedAt = System.currentTimeMillis();
                        FavoriteStore store = adapter.loader.repository;
                        MyDatabase.databaseWriteExecutor.execute(new AddFavoriteTask(store, entry));
                        icon = R.drawable.ic_star22;
                    }
                    this.holder.setImageResource(R.id.favoritnumber, icon);
                    return;
                } else if (id == R.id.linearLayout2 || id == R.id.imagefor) {
                    InfoFragment fragment = new InfoFragment(this.item);
                    FragmentManager supportFragmentManager = ((MainActivity) adapter.context)
                            .getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.popup, R.anim.popdown, R.anim.popup, R.anim.popdown);
                    transaction.replace(R.id.maincontent, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                    return;
                } else {
                    // Any other id falls to the return below with no action.
                    if (id == R.id.menubtn) {
                        PopupMenu menu = new PopupMenu(adapter.context, view);
                        menu.getMenuInflater().inflate(R.menu.pop_up_menu3, menu.getMenu());
                        // Force the popup to show the menu icons
                        try {
                            // Reaches PopupMenu's private mPopup field and calls
                            // setForceShowIcon(true) on it. Any failure is swallowed, and the menu
                            // then shows without icons.
                            Field declaredField = PopupMenu.class.getDeclaredField("mPopup");
                            declaredField.setAccessible(true);
                            Object popup = declaredField.get(menu);
                            Class[] parameterTypes = {boolean.class};
                            if (popup != null) {
                                popup.getClass().getDeclaredMethod("setForceShowIcon", parameterTypes)
                                        .invoke(popup, Boolean.TRUE);
                            }
                        } catch (Exception e) {
                            // icons are optional
                        }
                        menu.show();
                        menu.setOnMenuItemClickListener(new FeedMenuListener(adapter, this.item));
                    }
                    return;
                }
                // Shared launch for the two link actions. Any exception, such as no app to handle
                // the intent, shows the canthandle toast.
                try {
                    adapter.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(adapter.context, R.string.canthandle, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                // The RoomsAdapter branch. It records no click.
                RoomsAdapter adapter = (RoomsAdapter) this.target;
                int id = view.getId();
                Intent intent;
                if (id == R.id.openchat) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(this.item.link));
                    try {
                        intent.setPackage("com.whatsapp");
                    } catch (Exception e) {
                        Toast.makeText(adapter.context, R.string.canthandle, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (id == R.id.whatsbuisness) {
                    try {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(this.item.link));
                    } catch (Exception e) {
                        Toast.makeText(adapter.context, R.string.canthandle, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (id == R.id.sendmassege) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    Context context = adapter.context;
                    String downloadLink = context.getSharedPreferences(context.getString(R.string.saveprefer), Context.MODE_PRIVATE)
                            .getString("defaultfordownload",
                            "https://play.google.com/store/apps/details?id=com.velrevio.businessforwa");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            this.item.title + "\n" + this.item.link + "\n" + adapter.context.getString(R.string.moregroup) + "\n " + downloadLink);
                    shareIntent.setType("text/plain");
                    context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.sharegrop)));
                    return;
                } else if (id == R.id.favoritnumber) {
                    List<String> favoriteIds = adapter.favoriteIds;
                    int icon;
                    if (favoriteIds != null && favoriteIds.contains(this.item.location)) {
                        // A fresh store is built from the application context on every tap. The
                        // feed branch uses the loader's shared repository instead.
                        FavoriteStore store = new FavoriteStore((Application) adapter.context.getApplicationContext());
                        MyDatabase.databaseWriteExecutor.execute(new RemoveFavoriteTask(store, this.item.location));
                        icon = R.drawable.ic_star2;
                    } else {
                        FavoriteEntry entry = new FavoriteEntry();
                        entry.setTitle(this.item.title);
                        entry.setDescription(this.item.description);
                        entry.imageUrl = this.item.imageUrl;
                        if (this.item.getDistance() != -1.0) {
                            entry.distance = (int) Math.round(this.item.getDistance());
                        }
                        entry.setLink(this.item.link);
                        entry.itemId = this.item.location;
                        entry.savedAt = System.currentTimeMillis();
                        FavoriteStore store = new FavoriteStore((Application) adapter.context.getApplicationContext());
                        MyDatabase.databaseWriteExecutor.execute(new AddFavoriteTask(store, entry));
                        icon = R.drawable.ic_star22;
                    }
                    this.holder.setImageResource(R.id.favoritnumber, icon);
                    return;
                } else if (id == R.id.linearLayout2 || id == R.id.imagefor) {
                    InfoFragment fragment = new InfoFragment(this.item);
                    // The context must be a SearchActivity, and the fragment goes into mainview.
                    FragmentManager supportFragmentManager = ((SearchActivity) adapter.context)
                            .getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.popup, R.anim.popdown, R.anim.popup, R.anim.popdown);
                    transaction.replace(R.id.mainview, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                    return;
                } else {
                    if (id == R.id.menubtn) {
                        PopupMenu menu = new PopupMenu(adapter.context, view);
                        menu.getMenuInflater().inflate(R.menu.pop_up_menu3, menu.getMenu());
                        // Force the popup to show the menu icons
                        try {
                            Field declaredField = PopupMenu.class.getDeclaredField("mPopup");
                            declaredField.setAccessible(true);
                            Object popup = declaredField.get(menu);
                            Class[] parameterTypes = {boolean.class};
                            if (popup != null) {
                                popup.getClass().getDeclaredMethod("setForceShowIcon", parameterTypes)
                                        .invoke(popup, Boolean.TRUE);
                            }
                        } catch (Exception e) {
                            // icons are optional
                        }
                        menu.show();
                        menu.setOnMenuItemClickListener(new SearchMenuListener(adapter, this.item));
                    }
                    return;
                }
                try {
                    adapter.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(adapter.context, R.string.canthandle, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Selects the feed branch.
     */
    public ItemClickListener(FeedAdapter feedAdapter, SharedPost sharedPost, BaseViewHolder baseViewHolder) {
        this.branch = 0;
        this.target = feedAdapter;
        this.item = sharedPost;
        this.holder = baseViewHolder;
    }

    /**
     * Selects the rooms branch.
     */
    public ItemClickListener(RoomsAdapter roomsAdapter, SharedPost sharedPost, BaseViewHolder baseViewHolder) {
        this.branch = 1;
        this.target = roomsAdapter;
        this.item = sharedPost;
        this.holder = baseViewHolder;
    }
}
