package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velrevio.businessforwa.home.SearchActivity;

import java.util.Objects;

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
  public SearchOnClickListener(InfoFragment fragment1, Context context1, String[] strArr, int i) {
    this.kind = i;
    this.fragment = fragment1;
    this.context = context1;
    this.names = strArr;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      default: {
        InfoFragment fragment = this.fragment;
        Context context = this.context;
        String[] strArr = this.names;
        int i = InfoFragment.DEFAULT_KIND;
        Objects.requireNonNull(fragment);
        // The "uploadby" extra is the website with a fixed prefix; for example, website "abc"
        // gives "uploadedidis: abc".
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("uploadby", "uploadedidis: " + fragment.item.website).putExtra("nameis", strArr[0]));
      }
        return;
      case 1: {
        InfoFragment fragment2 = this.fragment;
        Context context2 = this.context;
        String[] strArr2 = this.names;
        int i2 = InfoFragment.DEFAULT_KIND;
        Objects.requireNonNull(fragment2);
        context2.startActivity(new Intent(context2, SearchActivity.class).putExtra("uploadby", "uploadedidis: " + fragment2.item.website).putExtra("nameis", strArr2[0]));
        // The host is finished only after the search activity has been started, so the search
        // takes the host's place.
        fragment2.requireActivity().finish();
      }
        return;
    }
  }
}
