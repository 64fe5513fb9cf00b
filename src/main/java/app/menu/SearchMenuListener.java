package app.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.notifications.MyRoomViewModel;
import com.velrevio.businessforwa.notifications.addgroup;

import java.util.concurrent.atomic.AtomicInteger;

import app.home.feed.ReportCallback2;
import app.home.feed.RoomsAdapter;
import app.main.CancelDialogListener;
import app.main.ClearGroupCallback;
import app.main.DeleteGroupCallback;
import app.main.SharedPost;
import app.main.SharedPostAdapter;
import app.ui.DialogActionListener;

/**
 * Row menus. A RoomsAdapter row (pop_up_menu3) reports its group as invalid or not good, chosen in
 * a single-choice dialog as on the feed; a SharedPostAdapter row (pop_up_menu, pop_up_menu2) edits or deletes the user's own group.
 */
public final class SearchMenuListener implements PopupMenu.OnMenuItemClickListener, DialogInterface.OnClickListener {
    public final Object adapter;
    public final SharedPost item;
    public final AtomicInteger reportCounter = new AtomicInteger();

    public SearchMenuListener(RoomsAdapter adapter, SharedPost item) {
        this.adapter = adapter;
        this.item = item;
    }

    public SearchMenuListener(SharedPostAdapter adapter, SharedPost item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (adapter instanceof RoomsAdapter) {
            if (id != R.id.report) return false;
            new AlertDialog.Builder(((RoomsAdapter) adapter).context)
                    .setTitle(R.string.report)
                    .setSingleChoiceItems(R.array.report_reasons, 0, new DialogActionListener(reportCounter))
                    .setPositiveButton(R.string.report, this)
                    .setNegativeButton(android.R.string.cancel, CancelDialogListener.instance)
                    .show();
            return true;
        }
        SharedPostAdapter postAdapter = (SharedPostAdapter) adapter;
        if (id == R.id.edit) {
            Intent intent = new Intent(postAdapter.context, addgroup.class);
            intent.putExtra("room", item);
            postAdapter.context.startActivity(intent);
            return true;
        }
        if (id == R.id.delete) {
            MyRoomViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) postAdapter.context).get(MyRoomViewModel.class);
            // As in the row's status: a location is the "uploadlist" id of a group under review,
            // otherwise groupId is the id of the accepted "Accpet" row.
            if (item.location != null) {
                ParseQuery.getQuery("uploadlist").getInBackground(item.location, new ClearGroupCallback(viewModel, item.location));
            } else if (item.groupId != null) {
                ParseQuery.getQuery("Accpet").getInBackground(item.groupId, new DeleteGroupCallback(viewModel, item.groupId));
            }
            return true;
        }
        return false;
    }

    /**
     * The report button: 0 counts as "invalid", 1 as "notgood"; the callback adds to the group's
     * Reportit row or creates it.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Reportit");
        query.whereEqualTo("uploadid", item.location);
        query.getFirstInBackground(new ReportCallback2((RoomsAdapter) adapter, reportCounter, item));
    }
}
