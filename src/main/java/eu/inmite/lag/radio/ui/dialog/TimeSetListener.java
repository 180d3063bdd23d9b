/*
 * Callback that receives the hour and minute chosen in a timer dialog.
 */
package eu.inmite.lag.radio.ui.dialog;

public interface TimeSetListener {

    void onTimeSet(int hour, int minute);

}
