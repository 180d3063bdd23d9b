package eu.inmite.lag.radio.event;

import eu.inmite.lag.radio.io.model.Channel;

/**
 * Event carrying the channel now playing.
 */
public class ChannelHolder {

	public final Channel channel;

	public ChannelHolder(Channel channel) {
		// Posted sticky by PlaybackService, so a screen that registers later still gets the latest
		// channel.
		this.channel = channel;
	}
}
