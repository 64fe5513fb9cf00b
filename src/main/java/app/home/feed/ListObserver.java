/*
 * Generic LiveData observer that replaces the adapter's whole data set with each emitted list.
 */
package app.home.feed;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Refills the adapter with each list that arrives.
 */
public class ListObserver implements Observer<List<?>> {
    public final BaseQuickAdapter adapter;

    public ListObserver(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The raw adapter type makes setList an unchecked call.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(List<?> list) {
        adapter.setList(list);
    }
}
