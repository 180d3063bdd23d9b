/*
 * A playlist song, Serializable with fields of serializable types. Track.List gives a concrete
 * class, Track.List.class, that PlaylistRequest passes as its result type where ArrayList<Track>
 * has no class literal.
 */
package eu.inmite.lag.radio.io.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A song of a station's playlist.
 */
public class Track implements Serializable {

	public String yrSongId;
	public String songTitle;
	public String songArtist;
	public String songAlbum;
	public Date songStart;
	public String cover;
	public String yrArtistNormalizedName;

	public static class List extends ArrayList<Track> {
	}
}
