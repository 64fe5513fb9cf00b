package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.velrevio.businessforwa.MainActivity;
import com.velrevio.businessforwa.R;

/**
 * Items of the main popup menu (pop_up_menu_main): the rate-me dialog and this app's system
 * settings page.
 */
public final class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener {
  public final int kind;
  public final MainActivity activity;

  public MainMenuItemListener(MainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    int id = menuItem.getItemId();
    if (id == R.id.rateapp) {
      // Kind 2 builds and shows the rate-me dialog; it does not use the dialog argument.
      new MainDialogClickListener(activity, 2).onClick(null, 0);
      return true;
    }
    if (id == R.id.appsettings) {
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
      activity.startActivity(intent);
      return true;
    }
    return false;
  }
}
