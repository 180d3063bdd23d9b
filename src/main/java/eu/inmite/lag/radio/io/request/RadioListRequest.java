/*
 * Fetches the station list with ApiService.getRadioList; with no parameters the cache key is the
 * fixed "radioList", so every instance shares one cache entry.
 */
package eu.inmite.lag.radio.io.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import eu.inmite.lag.radio.io.ApiService;
import eu.inmite.lag.radio.io.model.RadioList;

/**
 * Loads the stations to choose from.
 */
public class RadioListRequest extends RetrofitSpiceRequest<RadioList, ApiService> {

	public RadioListRequest() {
		super(RadioList.class, ApiService.class);
	}

	@Override
	public RadioList loadDataFromNetwork() throws Exception {
		return getService().getRadioList();
	}

	public String getCacheKey() {
		return "radioList";
	}
}
