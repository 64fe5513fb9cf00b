/*
 * Handles only the report item of a feed row's menu: a reason dialog stores the pick in
 * reportCount, and its report button starts a background Parse lookup of the group's Reportit row.
 */
package app.core;

import android.content.DialogInterface;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.velrevio.businessforwa.R;

import java.util.concurrent.atomic.AtomicInteger;

import app.home.feed.FeedAdapter;
import app.home.feed.ReportCallback;
import app.main.CancelDialogListener;
import app.main.SharedPost;
import app.ui.DialogActionListener;

/**
 * Feed row menu (pop_up_menu3). Report asks for the reason in a single-choice dialog (0 invalid,
 * 1 not good); its report button looks up the group's Reportit row, which ReportCallback counts
 * up or creates.
 */
public final class FeedMenuListener implements PopupMenu.OnMenuItemClickListener, DialogInterface.OnClickListener {
    public final FeedAdapter adapter;
    public final SharedPost item;
    /**
     * This one object goes to both DialogActionListener and ReportCallback, which is how the
     * reason picked in the dialog reaches the callback.
     */
    public final AtomicInteger reportCount = new AtomicInteger();

    public FeedMenuListener(FeedAdapter adapter, SharedPost item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.report) return false;
        // Reset each time so it matches the preselected first choice (index 0), even if an earlier
        // dialog left another value.
        reportCount.set(0);
        new AlertDialog.Builder(adapter.context)
                .setTitle(R.string.report)
                .setSingleChoiceItems(R.array.report_reasons, 0, new DialogActionListener(reportCount))
                .setPositiveButton(R.string.report, this)
                .setNegativeButton(android.R.string.cancel, CancelDialogListener.instance)
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Reportit");
        // The row's location serves as the upload id that Reportit rows are matched on.
        query.whereEqualTo("uploadid", item.location);
        query.getFirstInBackground(new ReportCallback(adapter, reportCount, item));
    }
}
