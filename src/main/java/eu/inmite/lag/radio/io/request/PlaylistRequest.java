/*
 * Fetches a station's playlist through ApiService.getPlaylist, passing as cover size the screen
 * width read once when the request is built. The cache key holds station and width, e.g.
 * "playlist.abc.1080", so a different width does not reuse covers sized for another.
 */
package eu.inmite.lag.radio.io.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import eu.inmite.lag.radio.io.ApiService;
import eu.inmite.lag.radio.io.model.Track;
import eu.inmite.lag.radio.util.ViewUtils;

/**
 * Loads the playlist of a station, with covers as wide as the screen.
 */
public class PlaylistRequest extends RetrofitSpiceRequest<Track.List, ApiService> {

	private final String station;
	private final int coverSize = ViewUtils.getScreenWidth();

	public PlaylistRequest(String station) {
		super(Track.List.class, ApiService.class);
		this.station = station;
	}

	@Override
	public Track.List loadDataFromNetwork() throws Exception {
		return getService().getPlaylist(station, coverSize);
	}

	public String getCacheKey() {
		return "playlist." + station + "." + coverSize;
	}
}
