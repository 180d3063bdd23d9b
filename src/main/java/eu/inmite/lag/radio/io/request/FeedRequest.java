/*
 * A RoboSpice request whose loadDataFromNetwork calls ApiService.getPodcast with the radio code
 * and channels given at construction. Its cache key joins both, e.g. "feed.abc.news" for radio abc
 * and channels "news", so each pair is cached apart.
 */
package eu.inmite.lag.radio.io.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import eu.inmite.lag.radio.io.ApiService;
import eu.inmite.lag.radio.io.model.Feed;

/**
 * Loads the podcast items of a radio and its channels.
 */
public class FeedRequest extends RetrofitSpiceRequest<Feed, ApiService> {

	private final String radioCode;
	private final String channels;

	public FeedRequest(String radioCode, String channels) {
		super(Feed.class, ApiService.class);
		this.radioCode = radioCode;
		this.channels = channels;
	}

	@Override
	public Feed loadDataFromNetwork() throws Exception {
		return getService().getPodcast(radioCode, channels);
	}

	public String getCacheKey() {
		return "feed." + radioCode + "." + channels;
	}
}
