package app.logging;

import android.util.Log;

/**
 * Util for application logger functionality
 */

public final class Logger
{
    /**
     * Shared by LogPrinter, which reads the level to decide whether to add timestamps and caller
     * tags.
     */
    static final LogSettings settings = new LogSettings();
    private static LogPrinter printer = new LogPrinter();

    /**
     * Verbose messages
     *
     * @param message Any object (convert to string)
     * @param params  Params (convert to string using order in message)
     */
    public static int verbose(Object message, Object... params)
    {
        // Android levels rise from VERBOSE to ASSERT, so a message passes when the configured
        // level is at or below its own. Suppressed calls return 0.
        if (settings.level <= Log.VERBOSE)
            return printer.print(Log.VERBOSE, format(message, params));

        return 0;
    }

    /**
     * Debug messages
     *
     * @param message Any object (convert to string)
     * @param params  Params (convert to string using order in message)
     */
    public static int debug(Object message, Object... params)
    {
        if (settings.level <= Log.DEBUG)
            return printer.print(Log.DEBUG, format(message, params));

        return 0;
    }

    /**
     * Debug messages
     *
     * @param ex      Exception
     * @param message Any object (convert to string)
     * @param params  Params (convert to string using order in message)
     */
    public static int debug(Throwable ex, Object message, Object... params)
    {
        // The stack trace goes on its own line after the formatted message.
        if (settings.level <= Log.DEBUG)
            return printer.print(Log.DEBUG, format(message, params) + '\n' + Log.getStackTraceString(ex));

        return 0;
    }

    /**
     * Warning messages
     *
     * @param message Any object (convert to string)
     * @param params  Params (convert to string using order in message)
     */
    public static int warn(Object message, Object... params)
    {
        if (settings.level <= Log.WARN)
            return printer.print(Log.WARN, format(message, params));

        return 0;
    }

    /**
     * Exception messages
     *
     * @param ex Exception
     */
    public static int error(Throwable ex)
    {
        if (settings.level <= Log.ERROR)
            return printer.print(Log.ERROR, Log.getStackTraceString(ex));

        return 0;
    }

    /**
     * Error messages
     *
     * @param message Any object (convert to string)
     * @param params  Params (convert to string using order in message)
     */
    public static int error(Object message, Object... params)
    {
        if (settings.level <= Log.ERROR)
            return printer.print(Log.ERROR, format(message, params));

        return 0;
    }

    /**
     * Error messages
     *
     * @param ex      Exception
     * @param message Any object (convert to string)
     * @param params  Params (convert to string using order in message)
     */
    public static int error(Throwable ex, Object message, Object... params)
    {
        if (settings.level <= Log.ERROR)
            return printer.print(Log.ERROR, format(message, params) + '\n' + Log.getStackTraceString(ex));

        return 0;
    }

    /**
     * Exposes the settings only through the listener interface, so callers can change the level
     * but not the tag or prefix.
     */
    public static LogLevelListener getSettings()
    {
        return settings;
    }

    private static String format(Object message, Object[] params)
    {
        String msg = StringUtils.toText(message);
        // String.format runs only when params are given, so a message holding a literal '%' with
        // no params is printed as is.
        return params.length > 0 ? String.format(msg, params) : msg;
    }
}
