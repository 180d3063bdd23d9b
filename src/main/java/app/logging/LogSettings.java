/*
 * Holds the level and tag that Logger and LogPrinter read, and lets setLevel change the level at
 * runtime.
 */
package app.logging;

import android.util.Log;

/**
 * Logger settings
 *
 */

public class LogSettings implements LogLevelListener
{
	/**
	 * Logger level
	 */
	protected int level = Log.VERBOSE;

	protected String prefix = "";

	/**
	 * Logger message tag
	 */
	protected String tag = "";

	protected LogSettings()
	{
	}

	@Override
	public void setLevel(int level)
	{
		this.level = level;
	}
}
