/*
 * Holds a single label view that a list row can reuse.
 */
package eu.inmite.lag.radio.adapter;

import android.widget.TextView;

class LabelHolder {

    public TextView label;
}
