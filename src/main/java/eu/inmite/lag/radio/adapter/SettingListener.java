/*
 * Callback that receives the id of the changed setting and its new checked state.
 */
package eu.inmite.lag.radio.adapter;

public interface SettingListener {

    void onSettingChanged(int settingId, boolean isChecked);

}
