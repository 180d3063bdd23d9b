package eu.inmite.lag.radio.ui.dialog;

import java.io.Serializable;

/**
 * Serializable holder of dialog title, message and cover image URL; fields are final and set only
 * here.
 */
public class DialogText implements Serializable {

    final String title;
    final String message;
    final String coverUrl;

    public DialogText(String title, String  message, String coverUrl) {
        this.title = title;
        this.message = message;
        this.coverUrl = coverUrl;
    }
}
