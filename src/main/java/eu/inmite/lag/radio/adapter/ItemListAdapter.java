/*
 * Base list adapter that inflates one row layout for each new row view, keeps a subclass-built
 * holder in that view's tag, and passes each item with its holder to the subclass for binding.
 * Subclasses provide createViewHolder and bindItem; getView calls createViewHolder only when it
 * gets no view to reuse, and calls bindItem on every call.
 */
package eu.inmite.lag.radio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemListAdapter<T, V> extends BaseAdapter {

    private final Context context;

    private int layoutResId;

    private List<T> items;

    public ItemListAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> newItems) {
        updateItems(newItems, true);
    }

    /**
     * Stores the given list by reference and notifies observers so the list view redraws.
     */
    public void updateItems(List<T> items, boolean clear) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A null list counts as empty, so no rows are shown instead of failing.
     */
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    /**
     * Row ids are just positions here; SettingsAdapter overrides this to use item ids.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        View view = convertView;
        V holder;

        // Only a freshly inflated view gets a new holder; a reused view already carries one in its
        // tag, so that tag must hold a V.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(layoutResId, container, false);
            holder = createViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (V) view.getTag();
        }

        bindItem(items.get(position), holder, view, position);

        return view;
    }

    protected abstract V createViewHolder(View view);

    protected abstract void bindItem(T item, V holder, View view, int position);
}
