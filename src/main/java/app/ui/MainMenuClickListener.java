/*
 * Click listener for MainActivity whose kind picks the action. Kind 0 opens SearchActivity without
 * a transition animation, kind 1 opens the privacy policy page through a view intent, kind 2
 * finishes the activity, and any other value shows the main popup menu with icons forced on.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.velrevio.businessforwa.MainActivity;
import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.home.SearchActivity;

import java.lang.reflect.Field;

// Main screen click listeners (search, privacy link, finish, popup menu)
public final class MainMenuClickListener implements View.OnClickListener {
  public final int kind;
  public final MainActivity activity;

  public MainMenuClickListener(MainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      default: {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.pop_up_menu_main, popupMenu.getMenu());
        // Reflection on PopupMenu's private mPopup field forces the icons; if it fails, the
        // exception is ignored and the menu shows without them.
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
        // Menu choices go to MainMenuItemListener with kind 1; the listener is attached after show
        // is called.
        popupMenu.setOnMenuItemClickListener(new MainMenuItemListener(activity, 1));
      }
        return;
      case 1: {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-host.example/privacy.html")));
      }
        return;
      case 2: {
        activity.finish();
      }
        return;
      case 0: {
        activity.startActivity(new Intent(activity, SearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
      }
    }
  }
}
