package eu.inmite.lag.radio.event;

/**
 * Event asking the main screen to collapse its player panel.
 */
public class SlidingPanelEvent {
}
