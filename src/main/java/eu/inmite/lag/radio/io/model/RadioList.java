package eu.inmite.lag.radio.io.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations to choose from.
 */
public class RadioList {

	public List<Radio> radioList;

	/**
	 * The list shown before the server answers: the default station only.
	 */
	public static RadioList getDefault() {
		// Builds a new list each call, so a caller may change it.
		Radio radio = new Radio();
		radio.radioCode = "europa2sk";
		radio.name = "Radio Example";
		RadioList list = new RadioList();
		list.radioList = new ArrayList<>();
		list.radioList.add(radio);
		return list;
	}

	public static class Radio {

		public String radioCode;
		public String name;
	}
}
