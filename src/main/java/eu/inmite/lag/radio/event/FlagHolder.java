package eu.inmite.lag.radio.event;

/**
 * Event carrying one flag; the player enables its play buttons by it.
 */
public class FlagHolder {

	public final boolean flag;

	public FlagHolder(boolean flag) {
		// PlaybackService posts false until a channel with a stream URL arrives.
		this.flag = flag;
	}
}
