// Stands in for CommonsWare's cwac-merge MergeAdapter (not served): one list over the views and
// adapters added to it, in the order they were added.
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MergeAdapter extends BaseAdapter {

	private final List<ListAdapter> pieces = new ArrayList<>();

	// A change in any added adapter is a change of the whole list.
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			notifyDataSetInvalidated();
		}
	};

	public void addView(View view) {
		pieces.add(new ViewPiece(view));
		notifyDataSetChanged();
	}

	public void addAdapter(ListAdapter adapter) {
		pieces.add(adapter);
		adapter.registerDataSetObserver(observer);
		notifyDataSetChanged();
	}

	/**
	 * Returns {index of the piece holding the position, the position within that piece}.
	 */
	private int[] locate(int position) {
		for (int i = 0; i < pieces.size(); i++) {
			int count = pieces.get(i).getCount();
			if (position < count) {
				return new int[]{i, position};
			}
			position -= count;
		}
		// Here an out-of-range position throws; the library's getItem returns null and getItemId
		// -1.
		throw new IndexOutOfBoundsException("No row at this position");
	}

	@Override
	public int getCount() {
		int count = 0;
		for (ListAdapter piece : pieces) {
			count += piece.getCount();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		int[] at = locate(position);
		return pieces.get(at[0]).getItem(at[1]);
	}

	@Override
	public long getItemId(int position) {
		int[] at = locate(position);
		return pieces.get(at[0]).getItemId(at[1]);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		return pieces.get(at[0]).getView(at[1], convertView, parent);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		int[] at = locate(position);
		return pieces.get(at[0]).isEnabled(at[1]);
	}

	@Override
	public int getViewTypeCount() {
		int count = 0;
		for (ListAdapter piece : pieces) {
			count += piece.getViewTypeCount();
		}
		return Math.max(count, 1);
	}

	/**
	 * Each piece's view types follow those of the pieces before it, so rows of different pieces
	 * never share a recycled view.
	 */
	@Override
	public int getItemViewType(int position) {
		int[] at = locate(position);
		int type = pieces.get(at[0]).getItemViewType(at[1]);
		if (type < 0) {
			return type;
		}
		for (int i = 0; i < at[0]; i++) {
			type += pieces.get(i).getViewTypeCount();
		}
		return type;
	}

	/**
	 * An added view: one row, not enabled, never recycled.
	 */
	private static class ViewPiece extends BaseAdapter {
		private final View view;

		ViewPiece(View view) {
			this.view = view;
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return view;
		}

		@Override
		public long getItemId(int position) {
			return -1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return view;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public int getItemViewType(int position) {
			return IGNORE_ITEM_VIEW_TYPE;
		}
	}
}
