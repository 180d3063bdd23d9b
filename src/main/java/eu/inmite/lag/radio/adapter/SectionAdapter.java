/*
 * Keeps a flat index, rows, mapping each list position either to a header text or to a position in
 * the wrapped adapter; buildRows makes it in the constructor and on every notifyDataSetChanged.
 * Every other method first asks isHeader, then answers for the header itself or forwards to the
 * wrapped adapter at the mapped position. The observer on the wrapped adapter turns its changes
 * into this adapter's own notify calls, so the index is rebuilt before list views hear of a
 * change.
 */
package eu.inmite.lag.radio.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and puts a header row before each run of items that the formatter gives
 * the same text (no header where it gives null). Header rows are not enabled; the other rows
 * are the wrapped adapter's. Follows the wrapped adapter's changes.
 */
public class SectionAdapter<T> extends BaseAdapter {

    private final Context context;
    private final ListAdapter wrapped;
    private final int headerLayout;
    private final int headerTextId;
    private final TextFormatter<T> formatter;
    /**
     * One entry per row: the header text (String) or the wrapped position (Integer).
     */
    private final List<Object> rows = new ArrayList<>();

    public SectionAdapter(Context context, ListAdapter wrapped, int headerLayout, int headerTextId,
                          TextFormatter<T> formatter) {
        this.context = context;
        this.wrapped = wrapped;
        this.headerLayout = headerLayout;
        this.headerTextId = headerTextId;
        this.formatter = formatter;
        // Built before the observer is registered, so getCount is right from the first call.
        buildRows();
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Goes to this class's override, which rebuilds rows and only then tells this
                // adapter's observers.
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                // Invalidation is only passed on; rows stay as they are until the next change.
                notifyDataSetInvalidated();
            }
        });
    }

    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    @SuppressWarnings("unchecked")
    private void buildRows() {
        rows.clear();
        String previous = null;
        for (int i = 0; i < wrapped.getCount(); i++) {
            // T is erased, so an item of the wrong type shows up only inside the formatter.
            String text = formatter.format((T) wrapped.getItem(i));
            // Texts A, A, null, A give rows ["A",0,1,2,"A",3]: previous also takes null, so the A
            // after the null starts a new section.
            if (text != null && !text.equals(previous)) {
                rows.add(text);
            }
            previous = text;
            rows.add(i);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        buildRows();
        super.notifyDataSetChanged();
    }

    private boolean isHeader(int position) {
        return rows.get(position) instanceof String;
    }

    private int wrappedPosition(int position) {
        // Unboxes the stored Integer; valid only for non-header positions, so callers check
        // isHeader first.
        return (Integer) rows.get(position);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    /**
     * A header row's item is its text.
     */
    @Override
    public Object getItem(int position) {
        return isHeader(position) ? rows.get(position) : wrapped.getItem(wrappedPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return isHeader(position) ? -1 : wrapped.getItemId(wrappedPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        // One extra type for headers; with 2 wrapped types, 0 and 1 are the wrapped adapter's and
        // 2 is the header's.
        return wrapped.getViewTypeCount() + 1;
    }

    /**
     * Headers take the type after the wrapped adapter's types.
     */
    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? wrapped.getViewTypeCount() : wrapped.getItemViewType(wrappedPosition(position));
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because header rows are never enabled; ListView then asks isEnabled for each
        // position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isHeader(position) && wrapped.isEnabled(wrappedPosition(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!isHeader(position)) {
            return wrapped.getView(wrappedPosition(position), convertView, parent);
        }
        // ListView recycles by getItemViewType, so a convertView reaching here came from a header
        // row and its tag is a LabelHolder.
        View view = convertView;
        LabelHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(headerLayout, parent, false);
            holder = new LabelHolder();
            holder.label = (TextView) view.findViewById(headerTextId);
            view.setTag(holder);
        } else {
            holder = (LabelHolder) view.getTag();
        }
        holder.label.setText((String) rows.get(position));
        return view;
    }
}
