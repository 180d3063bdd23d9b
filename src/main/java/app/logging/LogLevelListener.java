package app.logging;

/**
 * Logger listener (to be able to bind and change logger level)
 *
 */
public interface LogLevelListener
{
	/**
	 * Expects an android.util.Log priority constant such as Log.DEBUG.
	 */
	void setLevel(int level);
}
