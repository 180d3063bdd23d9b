package eu.inmite.lag.radio.ui.fragment;

import org.joda.time.DateTime;

import eu.inmite.lag.radio.adapter.TextFormatter;
import eu.inmite.lag.radio.io.model.Track;
import eu.inmite.lag.radio.util.ViewUtils;

class TrackTimeFormatter implements TextFormatter<Track> {
	@Override
	public String format(final Track track) {
		// Returns null instead of an empty string, which lets the section adapter skip
		// the header.
		return ViewUtils.nullIfEmpty(new DateTime(track.songStart.getTime()).plusHours(1).withMinuteOfHour(0).toString("HH:mm"));
	}
}
