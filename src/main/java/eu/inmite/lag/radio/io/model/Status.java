package eu.inmite.lag.radio.io.model;

/**
 * The server's reply to a rating.
 */
public class Status {

	/**
	 * The server's status text, stored as given.
	 */
	public String status;
}
