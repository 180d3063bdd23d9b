package app.logging;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * General util for string object operations
 */
public final class StringUtils
{
	/**
	 * Join Collection of any objects (toString)
	 *
	 * @param delimiter Delimiters to use
	 * @param items     Objects to join
	 * @return String read from objects
	 */
	public static <T> String join(String delimiter, Collection<T> items)
	{
		if (items != null && !items.isEmpty())
		{
			Iterator<T> iterator = items.iterator();
			// The first item is always kept, even if blank. Later blank items are skipped along
			// with their delimiter, so ["a", "", "b"] gives "a, b".
			StringBuilder sb = new StringBuilder(toText(iterator.next()));
			while (iterator.hasNext())
			{
				T next = iterator.next();
				if (isNotBlank(next))
				{
					sb.append(delimiter).append(toText(next));
				}
			}
			return sb.toString();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Join array of objects (toString)
	 *
	 * @param delimiter Delimiter to use
	 * @param items     Objects to join
	 * @return String read from objects
	 */
	public static <T> String join(String delimiter, T... items)
	{
		// A null array becomes a one-element list holding null, which joins to "".
		return join(delimiter, Arrays.asList(items));
	}

	/**
	 * Read stream to string using UTF-8 encoding
	 *
	 * @param stream The input stream to use
	 * @return String read from stream
	 */
	public static String readStream(InputStream stream)
	{
		Writer writer = new StringWriter();
		// The stream is read to its end and is not closed here.
		copy(new InputStreamReader(stream, Charset.forName("UTF-8")), writer);
		return writer.toString();
	}

	/**
	 * Read stream to string
	 *
	 * @param reader Reader to use
	 * @return String read from stream
	 */
	public static String readText(Reader reader)
	{
		Writer writer = new StringWriter();
		copy(reader, writer);
		return writer.toString();
	}

	/**
	 * Copy text from in object (reader) to out object (writer)
	 *
	 * @param in  In reader the stream
	 * @param out Out writer the stream
	 * @return Count of copied characters, -1 if it does not fit into an int
	 */
	public static int copy(Reader in, Writer out)
	{
		long count = copyLong(in, out);
		// A count above Integer.MAX_VALUE is reported as -1, not truncated.
		return count > Integer.MAX_VALUE ? -1 : (int) count;
	}

	/**
	 * Copy text from in object (reader) to out object (writer)
	 *
	 * @param in  In reader the stream
	 * @param out Out writer the stream
	 * @return Count of copied characters
	 */
	public static long copyLong(Reader in, Writer out)
	{
		try
		{
			char[] buffer = new char[4096];
			long count = 0;
			int n;
			while (-1 != (n = in.read(buffer)))
			{
				out.write(buffer, 0, n);
				count += n;
			}
			return count;
		}
		catch (IOException e)
		{
			// IOException is rethrown unchecked, so readStream and toText can throw while
			// formatting a log message.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Any object to readable string
	 *
	 * @param src Source object
	 * @return String representation
	 */
	public static String toText(Object src)
	{
		return toText(src, "");
	}

	/**
	 * Any object to readable string
	 *
	 * @param src          Source object
	 * @param defaultValue Default value for null source
	 * @return String representation
	 */
	public static String toText(Object src, String defaultValue)
	{
		String result = defaultValue;
		if (src != null)
		{
			// Streams and readers are consumed while being converted, so a second conversion of
			// the same source gives "".
			if (src instanceof InputStream)
			{
				result = readStream((InputStream) src);
			}
			else if (src instanceof Reader)
			{
				result = readText((Reader) src);
			}
			else if (src instanceof Object[])
			{
				// Arrays and collections are joined with ", ".
				result = join(", ", (Object[]) src);
			}
			else if (src instanceof Collection)
			{
				result = join(", ", (Collection) src);
			}
			else
			{
				result = src.toString();
			}
		}
		return result;
	}

	/**
	 * Determine if object is convertible to non-blank text
	 *
	 * @param src Object to check
	 * @return true object is not blank
	 */
	public static boolean isNotBlank(Object src)
	{
		// A null source counts as blank because toText turns it into "".
		return toText(src).trim().length() != 0;
	}
}
