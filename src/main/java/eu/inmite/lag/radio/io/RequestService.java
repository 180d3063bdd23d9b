/*
 * A RoboSpice service that runs queued requests on five threads and caches results through a
 * Gson-based persister. In onCreate it builds an ApiService, and addRequest gives that instance to
 * every Retrofit request before queuing it. ApiProvider uses createApiService as well, so code
 * outside the service gets the same endpoint, converter and headers in a separate instance. One
 * static GsonConverter both parses responses and persists cached objects, so dates use the same
 * pattern in both directions.
 */
package eu.inmite.lag.radio.io;

import android.app.Application;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.retrofit.RetrofitObjectPersisterFactory;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import java.util.Set;

import eu.inmite.lag.radio.util.UserAgent;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import roboguice.util.temp.Ln;

public class RequestService extends SpiceService {

	private ApiService apiService;

	/**
	 * Shared by the REST adapter and the cache persister; dates are read and written as
	 * "yyyy-MM-dd HH:mm:ss".
	 */
	private static GsonConverter gsonConverter = new GsonConverter(
			new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create());

	public static ApiService createApiService() {
		RestAdapter adapter = new RestAdapter.Builder()
				.setLogLevel(RestAdapter.LogLevel.NONE)
				.setEndpoint(System.getProperty("radio.api.url", "http://rds.cdn.example"))
				.setConverter(gsonConverter)
				.setRequestInterceptor(new RequestInterceptor() {
					@Override
					public void intercept(RequestFacade request) {
						// Runs on every outgoing request and adds the User-Agent value that
						// UserAgent computes once and caches.
						request.addHeader("User-Agent", UserAgent.getUserAgent());
					}
				}).build();

        return adapter.create(ApiService.class);
	}

	@Override
	public void onCreate() {
		super.onCreate();
        Ln.getConfig().setLoggingLevel(Log.ERROR);
        // addRequest hands this instance to Retrofit requests, so it is created here when the
        // service starts.
        apiService = createApiService();
	}

	@Override
	public void addRequest(CachedSpiceRequest<?> request, Set<RequestListener<?>> listRequestToBeLaunched) {
		// Only Retrofit requests receive the service; other request types are queued unchanged.
		// The injection happens before super.addRequest, so the service is set before the request
		// can run.
		if (request.getSpiceRequest() instanceof RetrofitSpiceRequest) {
			((RetrofitSpiceRequest) request.getSpiceRequest()).setService(apiService);
		}

		super.addRequest(request, listRequestToBeLaunched);
	}

	@Override
	public CacheManager createCacheManager(Application application) throws CacheCreationException {
		CacheManager cacheManager = new CacheManager();
		// The only persister, so cached objects are stored and restored with the shared Gson
		// converter.
		cacheManager.addPersister(new RetrofitObjectPersisterFactory(application, gsonConverter));

		return cacheManager;
	}

	@Override
	public int getThreadCount() {
		// At most five requests execute at the same time.
		return 5;
	}
}
