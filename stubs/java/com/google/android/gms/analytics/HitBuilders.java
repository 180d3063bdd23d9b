// Stands in for Google Analytics' HitBuilders (Play services, not served): builds an event hit as
// the map Tracker.send takes.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

	public static class EventBuilder {
		private final Map<String, String> hit = new LinkedHashMap<>();

		public EventBuilder setCategory(String category) {
			// The library uses the keys &ec and &ea instead.
			hit.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("action", action);
			return this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<>(hit);
		}
	}
}
