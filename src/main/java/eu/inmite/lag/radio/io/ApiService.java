/*
 * Retrofit interface for the radio backend's HTTP endpoints; RequestService.createApiService turns
 * it into a working client. Methods that return a model block the calling thread until the
 * response is parsed. Methods that return void and take a Callback run asynchronously and hand
 * their result to the callback. Some query parameters are fixed in the paths, so callers supply
 * only the varying ones.
 */
package eu.inmite.lag.radio.io;

import eu.inmite.lag.radio.io.model.Ad;
import eu.inmite.lag.radio.io.model.Channel;
import eu.inmite.lag.radio.io.model.Feed;
import eu.inmite.lag.radio.io.model.RadioList;
import eu.inmite.lag.radio.io.model.Status;
import eu.inmite.lag.radio.io.model.Track;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ApiService {

	@GET("/v0/metadata/playlist/?type=json")
	Track.List getPlaylist(@Query("station") String station
			, @Query("coverSize") int coverSize);

	@GET("/v0/metadata/channelslist/?type=json&masterStation=europa2sk&saCode=1000006")
	RadioList getRadioList();

	@GET("/v0/metadata/podcast")
	Feed getPodcast(@Query("radioCode") String radioCode
			, @Query("channels") String channels);

	@GET("/v1/metadata/channel/{channelName}")
	void getChannel(@Path("channelName") String channelName
			, @Query("coverSize") int coverSize
			, Callback<Channel> callback);

	@GET("/v1/dfp/preroll/{channelName}")
	Ad getAd(@Path("channelName") String channelName);

	/**
	 * Sends artist, title and rating as a form-encoded POST body; the parsed Status comes back
	 * through the callback.
	 */
	@FormUrlEncoded
	@POST("/v1/player/{channelName}/rating")
	void rateAsync(@Path("channelName") String channelName
			, @Field("artist") String artist
			, @Field("title") String title
			, @Field("rating") int rating
			, Callback<Status> callback);
}
