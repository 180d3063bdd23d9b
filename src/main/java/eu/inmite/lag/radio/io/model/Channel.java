/*
 * Now-playing data of one station, compared by value: equals and hashCode use all nine fields
 * through Objects.equals and Objects.hash, so a null field equals only null. PlaybackService uses
 * this to drop a refreshed channel equal to the current one, and equal channels always give equal
 * hashes.
 */
package eu.inmite.lag.radio.io.model;

import java.util.Objects;

/**
 * What a station plays now: the song, the show and its moderator, and the stream.
 */
public class Channel {

	public String radioCode;
	public String title;
	public String artist;
	public String album;
	public String cover;
	public String showName;
	public String moderatorName;
	public String moderatorSmallMotiveURL;
	public String streamUrl;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// getClass rather than instanceof: an instance of a subclass never equals a Channel.
		if (o == null || getClass() != o.getClass()) return false;
		Channel channel = (Channel) o;
		return Objects.equals(radioCode, channel.radioCode)
				&& Objects.equals(title, channel.title)
				&& Objects.equals(artist, channel.artist)
				&& Objects.equals(album, channel.album)
				&& Objects.equals(cover, channel.cover)
				&& Objects.equals(showName, channel.showName)
				&& Objects.equals(moderatorName, channel.moderatorName)
				&& Objects.equals(moderatorSmallMotiveURL, channel.moderatorSmallMotiveURL)
				&& Objects.equals(streamUrl, channel.streamUrl);
	}

	@Override
	public int hashCode() {
		return Objects.hash(radioCode, title, artist, album, cover, showName, moderatorName,
				moderatorSmallMotiveURL, streamUrl);
	}
}
