/*
 * Binds playlist tracks into list rows, showing HTML-decoded title and artist, a Picasso-loaded
 * cover with a placeholder, and each song's start time relative to the last update. It overrides
 * the ItemListAdapter hooks createViewHolder and bindItem. updateItems records when the items were
 * replaced, so every row measures its time from that one moment. isDifferent compares a new list
 * with the current one by null state, emptiness and the first track's song id only.
 */
package eu.inmite.lag.radio.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.io.model.Track;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlaylistAdapter extends ItemListAdapter<Track, PlaylistAdapter.ViewHolder>
{
    /**
     * Set at construction and reset by each updateItems call before the items change.
     */
    private long lastUpdate = System.currentTimeMillis();
    private final DateFormat timeFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT);

    public PlaylistAdapter(Context context, List<Track> items)
    {
        super(context, items, R.layout.list_item_playlist);
    }

    @Override
    public void updateItems(List<Track> items, boolean clear)
    {
        lastUpdate = System.currentTimeMillis();
        super.updateItems(items, clear);
    }

    public boolean isDifferent(List<Track> newItems)
    {
        List<Track> currentItems = getItems();
        boolean changed = true;

        // If exactly one list is null, changed stays true; two null lists or two empty ones count
        // as unchanged. Otherwise only the first tracks' yrSongId values decide, so lists that
        // differ only after the first element count as the same.
        if (!((null == newItems) ^ (null == currentItems)))
        {
            if (null != currentItems)
            {
                if (currentItems.isEmpty() ^ newItems.isEmpty())
                {
                    changed = true;
                }
                else if (currentItems.isEmpty() || currentItems.get(0).yrSongId.equals(newItems.get(0).yrSongId))
                {
                    changed = false;
                }
                else
                {
                    changed = true;
                }
            }
            else
            {
                changed = false;
            }
        }

        return changed;
    }

    @Override
    protected ViewHolder createViewHolder(View root)
    {
        return new ViewHolder(root);
    }

    @Override
    protected void bindItem(Track track, ViewHolder holder, View root, int position)
    {
        holder.title.setText(Html.fromHtml(track.songTitle));
        holder.artist.setText(Html.fromHtml(track.songArtist));
        holder.time.setText(formatTime(track.songStart));

        Picasso.with(getContext())
            .load(track.cover)
            .placeholder(R.drawable.img_song_history_placeholder_30)
            .into(holder.cover);
    }

    private String formatTime(Date songTime)
    {
        long time = songTime.getTime();
        // Example: a start 900,000 ms before lastUpdate gives 900 s, then 15 minutes.
        int minutes = (int) ((lastUpdate - time) / 1000) / 60; // ms -> s -> min

        // Below 60 minutes the min_ago string is shown; from 60 on, the short local clock time.
        return minutes < 60 ? getContext().getString(R.string.min_ago, minutes) : timeFormat.format(songTime);
    }

    static class ViewHolder
    {
        @InjectView(R.id.cover)
        public ImageView cover;
        @InjectView(R.id.title)
        public TextView title;
        @InjectView(R.id.artist)
        public TextView artist;
        @InjectView(R.id.time)
        public TextView time;

        public ViewHolder(View root)
        {
            ButterKnife.inject(this, root);
        }
    }
}
