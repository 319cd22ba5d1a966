/*
 * Click listener whose click does nothing; the host argument is discarded.
 */
package app.listeners;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(DialogHost fragment) {
    }

    @Override
    public void onClick(View view) {

    }
}
