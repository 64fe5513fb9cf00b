/*
 * Serves clicks on several screens: a post's open, send and share buttons, a rate dialog's store
 * link, search history entries, a sign-in trigger in NotificationsFragment, and adding a tag
 * layout in addgroup. For post actions the view id picks the intent, and the intent is started in
 * one shared try block, so any launch failure shows the canthandle toast.
 */
package app.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velrevio.businessforwa.MainActivity;
import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.home.SearchActivity;
import com.velrevio.businessforwa.notifications.addgroup;

import app.home.feed.SearchHistoryEntry;
import app.main.NotificationsFragment;
import app.main.SharedPost;

/**
 * One listener type for several screens. The constructor fixes kind, and kind decides how target
 * and item are cast. Kind 0 and any unlisted kind take the default branch, which handles
 * SharedPost actions.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Kind 0 is set only by the SharedPost constructor; kinds 1 to 4 belong to the other four
     * constructors.
     */
    public final int kind;
    public final Object target;
    public final Object item;

    public MultiActionClickListener(MainActivity activity, Dialog dialog) {
      this.kind = 1;
      this.target = activity;
      this.item = dialog;
    }

    public MultiActionClickListener(SearchActivity.HistoryAdapter adapter, SearchHistoryEntry entry) {
      this.kind = 2;
      this.target = adapter;
      this.item = entry;
    }

    public MultiActionClickListener(NotificationsFragment fragment, Context context) {
      this.kind = 3;
      this.target = fragment;
      this.item = context;
    }

    public MultiActionClickListener(addgroup addgroup, LinearLayout linear) {
      this.kind = 4;
      this.target = addgroup;
      this.item = linear;
    }

    public MultiActionClickListener(SharedPost post, Context context) {
      this.kind = 0;
      this.target = post;
      this.item = context;
    }

  @Override
  public final void onClick(View v) {
    switch (this.kind){
      default:
        {
          SharedPost post = (SharedPost) target;
          final Context context = (Context) item;
          Intent sendIntent ;
          // whatsbuisness, openchat and openitany all build a view intent for post.link. Only
          // openchat also restricts it to one fixed package, so it shows the toast when that
          // package is not installed instead of letting another app open the link.
          int id = v.getId();
          if (id==R.id.whatsbuisness){
            try {
              sendIntent = new Intent();
              sendIntent.setAction(Intent.ACTION_VIEW);
              sendIntent.setData(Uri.parse(post.link));
            }catch (Exception e){
              Toast.makeText(context,R.string.canthandle,Toast.LENGTH_SHORT).show();
              return;
            }
          }else if (id==R.id.openchat){
            sendIntent=new Intent();
            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse(post.link));
            try {

              sendIntent.setPackage("com.whatsapp");

            }catch (Exception e){
              Toast.makeText(context,R.string.canthandle,Toast.LENGTH_SHORT).show();
              return;
            }
          }
          else if (id==R.id.sendmassege){
            // Sharing starts its own chooser and returns, skipping the shared launch below. The
            // text is the title, link, moregroup string and stored or default download address,
            // each on its own line.
            sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String downloadLink=context.getSharedPreferences(context.getString(R.string.saveprefer),Context.MODE_PRIVATE).getString("defaultfordownload","https://play.google.com/store/apps/details?id=com.velrevio.businessforwa");

            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    post.title+"\n"+post.link+"\n"+
                    context.getString(R.string.moregroup)+"\n "+downloadLink);
            sendIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.sharegrop)));
            return;
          }
          else if (id==R.id.openitany){
            try {
              sendIntent = new Intent();
              sendIntent.setAction(Intent.ACTION_VIEW);
              sendIntent.setData(Uri.parse(post.link));
            }catch (Exception e){
              Toast.makeText(context,R.string.canthandle,Toast.LENGTH_SHORT).show();
              return;
            }
          }
          else {
            // Any other view id does nothing.
            return;
          }

          // Launch errors, such as no activity able to open the link, become the canthandle toast.
          try {
            context.startActivity(sendIntent);
          }catch (Exception e){
            Toast.makeText(context,R.string.canthandle,Toast.LENGTH_SHORT).show();
          }
        }
        return;
      case 1:
        {
          MainActivity activity = (MainActivity) target;
          Dialog dialog = (Dialog) item;
          String packageName = activity.getPackageName();
          try {
            // The market scheme is tried first; if no activity handles it,
            // ActivityNotFoundException sends the same listing to a web address. The dialog is
            // cancelled after the launch.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            activity.startActivity(intent);
          } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            activity.startActivity(webIntent);
          }
          dialog.cancel();
        }
        return;
      case 2:
        {
          SearchActivity.HistoryAdapter historyAdapter = (SearchActivity.HistoryAdapter) target;
          SearchHistoryEntry searchHistoryEntry = (SearchHistoryEntry) item;
          // Unlike ActionClickListener kind 1, this passes false for submit, so the query is
          // placed in the search view to be edited and is not run.
          historyAdapter.activity.searchView.setQuery(searchHistoryEntry.query, false);
        }
        return;
      case 3:
        {
          NotificationsFragment notificationsFragment = (NotificationsFragment) target;
          Context context = (Context) item;
          notificationsFragment.signIn(context, true);
        }
        return;
      case 4:
        {
          addgroup addgroup = (addgroup) target;
          LinearLayout linearLayout = (LinearLayout) item;
          addgroup.addTagLayout(linearLayout);
        }
        return;
    }
  }
}
