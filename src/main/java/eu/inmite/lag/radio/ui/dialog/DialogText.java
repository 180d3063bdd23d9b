package eu.inmite.lag.radio.ui.dialog;

import java.io.Serializable;

/**
 * Serializable holder of dialog title, message and button label; fields are final and set only
 * here.
 */
public class DialogText implements Serializable {

    final String title;
    final String message;
    final String buttonText;

    public DialogText(String title, String  message, String buttonText) {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }
}
