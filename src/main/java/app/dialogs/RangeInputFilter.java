package app.dialogs;

import android.text.InputFilter;
import android.text.Spanned;

// Accepts input only when the resulting number lies between the two bounds
public class RangeInputFilter implements InputFilter {
    public int minValue;
    public int maxValue;

    /**
     * The bounds may be given in either order, and non-numeric text throws NumberFormatException
     * here.
     */
    public RangeInputFilter(String min, String max) {
        minValue = Integer.parseInt(min);
        maxValue = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate is the text as it will be after the edit: the new chunk replaces the
            // part of the old text between dstart and dend.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length()));
            if (maxValue > minValue) {
                if (input < minValue || input > maxValue)
                    return "";
                else
                    return null;
            } else {
                if (input < maxValue || input > minValue)
                    return "";
                else
                    return null;
            }
        } catch (NumberFormatException ignored) { }
        // Text that does not parse, such as "-" or an overflowing number, is rejected by returning
        // "", which drops the inserted chunk.
        return "";
    }
}
