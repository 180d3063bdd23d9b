package eu.inmite.lag.radio.util;

/**
 * The app's log calls, printed through app.logging.Logger with the tag before the message. Each
 * method must call app.logging.Logger directly: its printer finds the caller's file and line at a
 * fixed stack depth that counts exactly this one level.
 */
public final class Logger {

	/**
	 * This is the simple name only; an anonymous class gives an empty tag.
	 */
	public static String getClassTag(Class<?> cls) {
		return cls.getSimpleName();
	}

	public static void logVerbose(String tag, String message) {
		// Tag and message are passed as arguments to "%s", so a % in the message prints as it is.
		app.logging.Logger.verbose("%s: %s", tag, message);
	}

	public static void logDebug(String tag, String message) {
		app.logging.Logger.debug("%s: %s", tag, message);
	}

	public static void logWarning(String tag, String message) {
		app.logging.Logger.warn("%s: %s", tag, message);
	}

	public static void logError(String tag, String message) {
		app.logging.Logger.error("%s: %s", tag, message);
	}
}
