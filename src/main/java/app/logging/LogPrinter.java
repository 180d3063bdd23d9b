package app.logging;

import android.util.Log;

import java.text.SimpleDateFormat;

/**
 * Do the logging
 *
 */
public class LogPrinter
{
	/**
	 * Print log to logcat
	 *
	 * @param level   Log level
	 * @param message Log message
	 */
	public int print(int level, String message)
	{
		// Must be called directly from print, because getCallerTag relies on a fixed stack depth.
		String callerTag = getCallerTag();
		String messageFormatted = formatMessage(message);

		return Log.println(level, callerTag, messageFormatted);
	}

	/**
	 * Format message text for message printing (add timestamp, thread name)
	 *
	 * @param message The message
	 * @return The formatted message
	 */
	protected String formatMessage(String message)
	{
		// Timestamp and thread name are added only at DEBUG or lower, keeping release output
		// short.
		if (Logger.settings.level <= Log.DEBUG)
		{
			String timestamp = new SimpleDateFormat("HH:mm:ss.SSS").format(System.currentTimeMillis());
			return String.format("%s %s %s", timestamp, Thread.currentThread().getName(), message);
		}

		return message;
	}

	/**
	 * Calculate tag for print by the stack trace
	 *
	 * @return The logger tag for current code location
	 */
	protected static String getCallerTag()
	{
		if (Logger.settings.level <= Log.DEBUG)
		{
			// Index 5 skips getStackTrace, getCallerTag, print and the Logger method to reach the
			// code that called Logger. Adding or removing a call level shifts it.
			StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[5];
			return Logger.settings.tag + "/" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber();
		}
		else
			return Logger.settings.tag;
	}
}
