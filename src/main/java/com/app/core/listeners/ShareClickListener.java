/*
 * On click, reads both text views and sends their current text in a plain-text send intent through
 * a chooser started from the fragment. The three references are final and set once by the
 * constructor.
 */
package com.app.core.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylavex.sylavex.fragments.HomeFragment;

/**
 * Share button of the home motivation card: sends the shown sentence and its writer as plain text
 * through the system share sheet.
 */
public class ShareClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final TextView sentenceView;
    public final TextView writerView;

    public ShareClickListener(HomeFragment fragment, TextView sentenceView, TextView writerView) {
        this.fragment = fragment;
        this.sentenceView = sentenceView;
        this.writerView = writerView;
    }

    @Override
    public void onClick(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Sentence and writer are joined by a newline, so the shared text is two lines.
        shareIntent.putExtra(Intent.EXTRA_TEXT, sentenceView.getText() + "\n" + writerView.getText());
        // A null chooser title shows the chooser without a title.
        fragment.startActivity(Intent.createChooser(shareIntent, null));
    }
}
