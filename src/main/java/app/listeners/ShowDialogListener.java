package app.listeners;

/**
 * The listener that showed a dialog; DialogCloseClickListener takes it as owner and keeps nothing
 * of it.
 */
public interface ShowDialogListener {
}
