package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velrevio.businessforwa.home.SearchActivity;

// Listener that opens SearchActivity for the uploader of the current shared post
// kind 0: host activity is MainActivity
// kind 1: any other host activity, which is finished afterwards
public final class SearchOnClickListener implements View.OnClickListener {
  public final int kind;
  public final InfoFragment fragment;
  public final Context context;
  public final String[] names;

  /**
   * names[0] is sent as "nameis", so the array needs at least one element.
   */
  public SearchOnClickListener(InfoFragment fragment, Context context, String[] names, int kind) {
    this.kind = kind;
    this.fragment = fragment;
    this.context = context;
    this.names = names;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      default: {
        // The "uploadby" extra is the website with a fixed prefix; for example, website "abc"
        // gives "uploadedidis: abc".
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("uploadby", "uploadedidis: " + fragment.item.website).putExtra("nameis", names[0]));
      }
        return;
      case 1: {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("uploadby", "uploadedidis: " + fragment.item.website).putExtra("nameis", names[0]));
        // The host is finished only after the search activity has been started, so the search
        // takes the host's place.
        fragment.requireActivity().finish();
      }
        return;
    }
  }
}
