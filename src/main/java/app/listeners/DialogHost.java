/*
 * Wraps the ListFragment in a nested Outer object so code can reach it by the path
 * outer.listFragment. Both references are final and set once.
 */
package app.listeners;

import com.sylavex.sylavex.fragments.ListFragment;

/**
 * The list screen that a date dialog's listeners act on, reached as outer.listFragment.
 */
public class DialogHost {
    public final Outer outer;

    public DialogHost(ListFragment listFragment) {
        this.outer = new Outer(listFragment);
    }

    public static class Outer {
        public final ListFragment listFragment;

        public Outer(ListFragment listFragment) {
            this.listFragment = listFragment;
        }
    }
}
