/*
 * Feeds the stations of a RadioList to a spinner. The selected view shows either a logo or the
 * station name, and the drop-down rows show names from a separate layout. positionOf turns a radio
 * code back into a list index.
 */
package eu.inmite.lag.radio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.io.model.RadioList;
import eu.inmite.lag.radio.util.ViewUtils;

import java.util.List;

public class RadioAdapter extends ItemListAdapter<RadioList.Radio, RadioAdapter.ViewHolder>
{
    public RadioAdapter(Context context, RadioList radioList)
    {
        // A null RadioList passes a null item list to the base adapter; positionOf then returns
        // -1.
        super(context, radioList == null ? null : radioList.radioList, R.layout.actionbar_spinner_item_selected);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // An existing convertView is reused; the drop-down layout's root must be a TextView,
            // since it is cast directly.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.actionbar_spinner_item_dropdown, parent, false);
        }
        RadioList.Radio radio = (RadioList.Radio) getItem(position);
        ((TextView) convertView).setText(radio.name);
        return convertView;
    }

    public int positionOf(String strRadioCode)
    {
        final List<RadioList.Radio> itemList = getItems();
        // Stays -1 when the list is null or no code matches, including a null code; with duplicate
        // codes the first match wins.
        int pos = -1;

        if (null != itemList)
        {
            for (int i = 0; i < itemList.size(); i++)
            {
                RadioList.Radio radioItem = itemList.get(i);

                if (radioItem.radioCode.equals(strRadioCode))
                {
                    pos = i;
                    break;
                }
            }
        }

        return pos;
    }

    @Override
    protected ViewHolder createViewHolder(View root)
    {
        return new ViewHolder(root);
    }

    @Override
    protected void bindItem(RadioList.Radio item, ViewHolder holder, View root, int position)
    {
        // Only the station coded "okey" shows its logo and hides the name; every other station
        // shows the name and hides the logo. The name text is set in both cases.
        boolean isOkey = item.radioCode.equals("okey");
        ViewUtils.setGone(holder.logo, !isOkey);
        ViewUtils.setGone(holder.radioName, isOkey);
        holder.radioName.setText(item.name);
    }

    static class ViewHolder
    {
        @InjectView(R.id.radio_name)
        public TextView radioName;
        @InjectView(R.id.logo)
        public ImageView logo;

        public ViewHolder(View root)
        {
            ButterKnife.inject(this, root);
        }
    }
}
