/*
 * Binds podcast feed items into list rows: title, show and date text, an optional colored tag, a
 * center-cropped show image, and a preview image for video or tweet items. Each bind first hides
 * the optional parts and then shows only what the current item has. Keylines above and below a row
 * are hidden at the first and last positions. isEnabled makes a row selectable only when its item
 * has a media URL.
 */
package eu.inmite.lag.radio.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.io.model.Feed;
import eu.inmite.lag.radio.io.model.FeedItem;
import eu.inmite.lag.radio.util.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class PodcastAdapter extends ItemListAdapter<FeedItem, PodcastAdapter.ViewHolder>
{
    private final DateFormat dateFormat = SimpleDateFormat.getDateInstance(DateFormat.DEFAULT);
    /**
     * This runs in a field initializer, which Java executes right after the super constructor
     * call, so getContext() must already return the context passed to super.
     */
    private final Resources resources = getContext().getResources();

    public PodcastAdapter(Context context, Feed feed)
    {
        super(context, feed.items, R.layout.list_item_feed);
    }

    @Override
    protected ViewHolder createViewHolder(View root)
    {
        return new ViewHolder(root);
    }

    @Override
    protected void bindItem(FeedItem item, ViewHolder holder, View root, int position)
    {
        holder.title.setText(item.title == null ? "" : item.title);
        holder.subtitle.setText(item.show == null ? "" : item.show);
        holder.date.setText(item.date == null ? "" : dateFormat.format(item.date));

        // Hide every optional part first, because a holder may still show a previous item's tag or
        // preview; the branches below turn back on only what this item has.
        holder.tag.setVisibility(View.GONE);
        ViewUtils.setGone(holder.tweetImage, true);
        ViewUtils.setGone(holder.videoContainer, true);

        // A tag appears only when both color and name are set; otherwise getConvertedTagColor is
        // never called.
        if(item.tagColor != null && item.tagName != null)
        {
            showTag(holder.tag, item.getConvertedTagColor(), item.tagName);
        }

        Picasso.with(getContext())
            .load(item.showMotive)
            .placeholder(R.drawable.img_moderator_placeholder_30)
            .resizeDimen(R.dimen.circle_image_size, R.dimen.circle_image_size)
            .centerCrop()
            .into(holder.motive);

        // With a single item, the position 0 branch wins, so that row keeps its bottom keyline
        // visible.
        if (position == 0)
        {
            holder.topKeyline.setVisibility(View.INVISIBLE);
            holder.bottomKeyline.setVisibility(View.VISIBLE);
        }
        else if (position == getCount() - 1)
        {
            holder.topKeyline.setVisibility(View.VISIBLE);
            holder.bottomKeyline.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.topKeyline.setVisibility(View.VISIBLE);
            holder.bottomKeyline.setVisibility(View.VISIBLE);
        }

        // A String switch throws NullPointerException when type is null; any type other than video
        // or tweet leaves both preview areas hidden.
        switch (item.type)
        {
            case "video":
                // Video previews load into previewImage inside the container, while tweet previews
                // load straight into tweetImage; both use the same preview size.
                ViewUtils.setGone(holder.videoContainer, false);
                Picasso.with(getContext())
                    .load(item.preview)
                    .resizeDimen(R.dimen.feed_video_preview_width, R.dimen.feed_video_preview_height)
                    .centerCrop()
                    .into(holder.previewImage);
                break;

            case "tweet":
                ViewUtils.setGone(holder.tweetImage, false);
                Picasso.with(getContext())
                    .load(item.preview)
                    .resizeDimen(R.dimen.feed_video_preview_width, R.dimen.feed_video_preview_height)
                    .centerCrop()
                    .into(holder.tweetImage);
                break;
        }
    }

    @Override
    public boolean isEnabled(int position)
    {
        List<FeedItem> items = getItems();
        // Every position is disabled while the list is null; otherwise position must lie within
        // the list.
        return items != null && items.get(position).mediaUrl != null;
    }

    private void showTag(TextView tagView, int tagColor, String label)
    {
        // mutate() gives this view its own drawable state, so setting the color does not recolor
        // other views that loaded bg_tag.
        GradientDrawable tagIcon = (GradientDrawable) resources.getDrawable(R.drawable.bg_tag).mutate();
        tagIcon.setColor(tagColor);

        tagView.setVisibility(View.VISIBLE);
        ViewUtils.setBackgroundCompat(tagView, tagIcon);
        tagView.setText(label);
    }

    static class ViewHolder
    {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.subtitle)
        TextView subtitle;
        @InjectView(R.id.motive)
        ImageView motive;
        @InjectView(R.id.date)
        TextView date;
        @InjectView(R.id.tag)
        TextView tag;
        @InjectView(R.id.video_container)
        View videoContainer;
        @InjectView(R.id.tweet_image)
        ImageView tweetImage;
        @InjectView(R.id.preview_image)
        ImageView previewImage;
        @InjectView(R.id.top_keyline)
        View topKeyline;
        @InjectView(R.id.bottom_keyline)
        View bottomKeyline;

        public ViewHolder(View root)
        {
            ButterKnife.inject(this, root);
        }
    }
}
