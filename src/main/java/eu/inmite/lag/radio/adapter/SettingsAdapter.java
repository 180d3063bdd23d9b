/*
 * Builds a settings list from items added one at a time. Each row shows a title, an optional
 * subtitle, an optional icon and an optional switch. Rows are inflated from one layout, their
 * views are found through a holder, and bindView fills them. Toggling a checkable switch first
 * updates the item's checked flag, then passes the item id and new state to the listener. Items
 * are found by their own id, which is also the row id.
 */
package eu.inmite.lag.radio.adapter;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import eu.inmite.lag.radio.util.ViewUtils;
import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.io.model.SettingsItem;

import java.util.ArrayList;

public class SettingsAdapter extends ItemListAdapter<SettingsItem, SettingsAdapter.ViewHolder> {

    final SettingListener listener;

    public SettingsAdapter(Context context, SettingListener listener) {
        super(context, new ArrayList<SettingsItem>(), R.layout.list_item_settings);
        this.listener = listener;
    }

    /**
     * Appends to the list created in the constructor, in call order, and refreshes the rows.
     */
    public void addItem(int itemId, int iconRes, int titleRes, String subtitle) {
        getItems().add(new SettingsItem(itemId, titleRes, iconRes, subtitle));
        notifyDataSetChanged();
    }

    /**
     * Passes true to make the item checkable, then sets its starting checked state before adding
     * it.
     */
    public void addItem(int itemId, int iconRes, int titleRes, String subtitle, boolean checked) {
        SettingsItem item = new SettingsItem(itemId, titleRes, iconRes, subtitle, true);
        item.checked = checked;
        getItems().add(item);
        notifyDataSetChanged();
    }

    /**
     * Scans the rows in order and returns the first one whose id matches, or null if none does.
     */
    public SettingsItem findItemById(int id) {
        SettingsItem item = null;
        for (int i = 0; i < getCount(); i++) {
            if (getItemId(i) == id) {
                item = (SettingsItem) getItem(i);
                break;
            }
        }

        return item;
    }

    @Override
    public long getItemId(int position) {
        return getItems().get(position).id;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    protected void bindItem(SettingsItem item, ViewHolder holder, View view, int position) {
        bindView(item, holder, view, position);
    }

    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindView(final SettingsItem item, ViewHolder holder, View view, int position) {
        holder.title.setText(item.titleResId);

        // Only a null subtitle hides the subtitle view.
        final boolean subtitleGone = item.subtitle == null;
        ViewUtils.setGone(holder.subtitle, subtitleGone);
        if (!subtitleGone) {
            holder.subtitle.setText(item.subtitle);
        }

        ViewUtils.setGone(holder.checkbox, !item.checkable);
        // Detach the old listener so that restoring the state of a recycled view is not reported as a change
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(item.checked);
        // Items that are not checkable get no listener, so their hidden switch reports nothing.
        holder.checkbox.setOnCheckedChangeListener(item.checkable ? new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is updated first, so rebinding this row later restores the toggled
                // state.
                item.checked = isChecked;

                listener.onSettingChanged(item.id, isChecked);
            }
        } : null);

        // An icon id of 0 means no icon, so the view is hidden and no image is set.
        ViewUtils.setGone(holder.icon, item.iconResId == 0);
        if (item.iconResId != 0) {
            holder.icon.setImageResource(item.iconResId);
        }
    }

    static class ViewHolder {

        @InjectView (R.id.title)
        public TextView title;
        @InjectView (R.id.subtitle)
        public TextView subtitle;
        @InjectView (R.id.icon)
        public ImageView icon;
        @InjectView (R.id.checkbox)
        public SwitchCompat checkbox;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
