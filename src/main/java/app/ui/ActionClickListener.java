/*
 * Routes one View.OnClickListener type to one of four behaviours chosen by kind, which each
 * constructor fixes along with a target and an argument that onClick casts back to their types.
 * Kind 1 puts a search history query into the search view and submits it. Kind 2 pastes trimmed
 * clipboard text into a text field. Kind 0 closes the policy dialog, notifies MainActivity and
 * stores the acceptance. Kind 3, and any other value that falls past the switch, handles a shared
 * post's share, open and menu buttons, told apart by the clicked view's id.
 */
package app.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.textfield.TextInputEditText;
import com.velrevio.businessforwa.MainActivity;
import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.home.SearchActivity;
import com.velrevio.businessforwa.notifications.addgroup;

import java.lang.reflect.Field;

import app.home.feed.SearchHistoryEntry;
import app.main.SharedPost;
import app.main.SharedPostAdapter;

import app.menu.SearchMenuListener;

// Action click listeners (policy dialog accept, search history, clipboard paste, post actions)
public final class ActionClickListener implements View.OnClickListener {

  /**
   * Selects the branch in onClick and must match the constructor used, because target and argument
   * are cast to that constructor's parameter types; a mismatch throws ClassCastException.
   */
  public final int kind;
  public final Object target;
  public final Object argument;

  public ActionClickListener(addgroup addgroup, TextInputEditText editText) {
    this.kind = 2;
    this.target = addgroup;
    this.argument = editText;
  }

  public ActionClickListener(MainActivity mainActivity, Dialog dialog) {
    this.kind = 0;
    this.target = mainActivity;
    this.argument = dialog;
  }

  public ActionClickListener(SharedPostAdapter sharedPostAdapter, SharedPost sharedPost) {
    this.kind = 3;
    this.target = sharedPostAdapter;
    this.argument = sharedPost;
  }

  public ActionClickListener(SearchActivity.HistoryAdapter historyAdapter, SearchHistoryEntry searchHistoryEntry) {
    this.kind = 1;
    this.target = historyAdapter;
    this.argument = searchHistoryEntry;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 1: {
        SearchActivity.HistoryAdapter historyAdapter = (SearchActivity.HistoryAdapter) target;
        SearchHistoryEntry searchHistoryEntry = (SearchHistoryEntry) argument;
        // Passing true submits the query as well as setting it, so picking a history entry runs
        // the search at once; focus then leaves the search view.
        historyAdapter.activity.searchView.setQuery(searchHistoryEntry.query, true);
        historyAdapter.activity.searchView.clearFocus();
      }
        return;
      case 2: {
        addgroup addgroup = (addgroup) target;
        TextInputEditText editText = (TextInputEditText) argument;

        ClipboardManager clipboard = (ClipboardManager) addgroup.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
          ClipData clipData = clipboard.getPrimaryClip();
          if (clipData != null) {
            // Only the first clip item is read. Text that is null or blank after trimming leaves
            // the field unchanged, so an empty clipboard never wipes what was typed; " abc " is
            // pasted as "abc".
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
              CharSequence charSequence = item.getText();
              if (charSequence != null) {
                String text = charSequence.toString().trim();
                if (text.length() != 0) {
                  editText.setText(text);
                }
              }
            }
          }
        }
      }
        return;
      case 0: {
        MainActivity mainActivity = (MainActivity) target;
        Dialog dialog = (Dialog) argument;
        // The dialog is cancelled before onPolicyAccepted runs, and the acceptpolicy flag is
        // written last with apply, which updates the preferences in memory and saves them to disk
        // asynchronously.
        dialog.cancel();
        mainActivity.onPolicyAccepted();
        mainActivity.prefs.edit().putBoolean("acceptpolicy", true).apply();
      }
        return;
    }
    // Reached for kind 3 and for any kind the switch does not handle; both assume a
    // SharedPostAdapter target and a SharedPost argument.
    SharedPostAdapter sharedPostAdapter = (SharedPostAdapter) target;
    SharedPost item = (SharedPost) argument;
    int id = view.getId();
    if (id == R.id.sendmassege) {
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      // The share text ends with the stored defaultfordownload string, or with the built-in store
      // address when that preference is absent.
      String downloadLink = sharedPostAdapter.context.getSharedPreferences(sharedPostAdapter.context.getString(R.string.saveprefer), Context.MODE_PRIVATE).getString("defaultfordownload", "https://play.google.com/store/apps/details?id=com.velrevio.businessforwa");

      // For title T and link L the text is T, L, the moregroup string and the download address,
      // each on its own line, with the last line led by a space.
      sendIntent.putExtra(Intent.EXTRA_TEXT, item.title + "\n" + item.link + "\n" + sharedPostAdapter.context.getString(R.string.moregroup) + "\n " + downloadLink);
      sendIntent.setType("text/plain");
      Context context = sharedPostAdapter.context;
      context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.sharegrop)));
    } else if (id == R.id.openchat) {
      // Uri.parse does not validate the link; any failure to start the view intent, such as no app
      // able to handle it, is caught and shown as the canthandle toast.
      try {
        Intent viewIntent = new Intent();
        viewIntent.setAction(Intent.ACTION_VIEW);
        viewIntent.setData(Uri.parse(item.link));
        sharedPostAdapter.context.startActivity(viewIntent);
      } catch (Exception e) {
        Toast.makeText(sharedPostAdapter.context, R.string.canthandle, Toast.LENGTH_SHORT).show();
      }
    } else if (id == R.id.menubtn) {
      PopupMenu popupMenu = new PopupMenu(sharedPostAdapter.context, view);
      // Posts with pendingReview set get the pop_up_menu2 layout instead of pop_up_menu.
      popupMenu.getMenuInflater().inflate(item.pendingReview ? R.menu.pop_up_menu2 : R.menu.pop_up_menu, popupMenu.getMenu());
      // This reflection reads a private PopupMenu field and then a method on its value; if either
      // is missing, the exception is swallowed and the menu shows without icons.
      try {
        // Force the popup to show item icons
        Field declaredField = PopupMenu.class.getDeclaredField("mPopup");
        declaredField.setAccessible(true);
        Object popupHelper = declaredField.get(popupMenu);
        if (popupHelper != null) {
          popupHelper.getClass().getDeclaredMethod("setForceShowIcon", Boolean.TYPE).invoke(popupHelper, true);
        }
      } catch (Exception e) {
      }
      popupMenu.show();
      // SearchMenuListener receives the adapter and this post, so menu choices act on the clicked
      // post.
      popupMenu.setOnMenuItemClickListener(new SearchMenuListener(sharedPostAdapter, item));
    }
  }
}
