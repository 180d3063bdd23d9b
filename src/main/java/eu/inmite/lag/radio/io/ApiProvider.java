/*
 * Exposes one shared ApiService, created when this class is first loaded.
 */
package eu.inmite.lag.radio.io;

public class ApiProvider {

	private static final ApiService apiService = RequestService.createApiService();

	public static ApiService getApiService() {
		return apiService;
	}
}
