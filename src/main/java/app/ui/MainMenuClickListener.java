package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.velrevio.businessforwa.MainActivity;
import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.home.SearchActivity;

import java.lang.reflect.Field;
import java.util.Objects;

// Main screen click listeners (search, privacy link, finish, popup menu)
public final class MainMenuClickListener implements View.OnClickListener {
  public final int kind;
  public final MainActivity activity;

  public MainMenuClickListener(MainActivity mainActivity, int i) {
    this.kind = i;
    this.activity = mainActivity;
  }

  @Override
  public final void onClick(View view) {
    // Kinds 0, 1 and 2 have explicit cases, so the default branch, the popup menu, serves every
    // other kind value.
    switch (this.kind) {
      default: {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.REQUEST_CODE;
        Objects.requireNonNull(mainActivity);
        PopupMenu popupMenu = new PopupMenu(mainActivity, view);
        popupMenu.getMenuInflater().inflate(R.menu.pop_up_menu_main, popupMenu.getMenu());
        try {
          // Force the popup to show item icons
          Field declaredField = PopupMenu.class.getDeclaredField("mPopup");
          // Reaches private PopupMenu internals. Any failure is swallowed and the menu is shown
          // without icons.
          declaredField.setAccessible(true);
          Object obj = declaredField.get(popupMenu);
          if (obj != null) {
            obj.getClass().getDeclaredMethod("setForceShowIcon", Boolean.TYPE).invoke(obj, true);
          }
        } catch (Exception e) {
        }
        popupMenu.show();
        // The item listener is attached after show; it still receives every later item tap.
        popupMenu.setOnMenuItemClickListener(new MainMenuItemListener(mainActivity, 1));
      }
        return;
      case 1: {
        MainActivity mainActivity2 = this.activity;
        int i2 = MainActivity.REQUEST_CODE;
        Objects.requireNonNull(mainActivity2);
        mainActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://policy-host.example/privacy.html")));
      }
        return;
      case 2: {
        MainActivity mainActivity3 = this.activity;
        int i3 = MainActivity.REQUEST_CODE;
        mainActivity3.finish();
      }
        return;
      case 0: {
        MainActivity mainActivity4 = this.activity;
        int i4 = MainActivity.REQUEST_CODE;
        Objects.requireNonNull(mainActivity4);
        mainActivity4.startActivity(new Intent(mainActivity4, SearchActivity.class).addFlags(65536));
      }
    }
  }
}
