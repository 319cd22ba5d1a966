/*
 * All formatting behaviour is inherited from FormatterListener. The constructor only passes the
 * BasicFormInfoActivity up.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;

/**
 * Shows the edit dialog's minute picker with two digits, as FormatterListener does for the empty
 * form.
 */
public class TwoDigitFormatter extends FormatterListener {

    public TwoDigitFormatter(BasicFormInfoActivity basicFormInfoActivity) {
        super(basicFormInfoActivity);
    }
}
