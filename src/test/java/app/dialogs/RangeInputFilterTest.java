/*
 * Checks, through a real EditText, that RangeInputFilter keeps an edit only when the resulting
 * text is a number inside the bounds. This covers appends, replaced selections and bounds given
 * high first.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The target's hours field (AddTargetActivity) takes 1..1000 through this filter.
@RunWith(RobolectricTestRunner.class)
public class RangeInputFilterTest {

    /**
     * The filter is the field's only one, so every append and replace goes through it.
     */
    private EditText hoursField(String min, String max) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new RangeInputFilter(min, max)});
        return field;
    }

    @Test
    public void keepsTypingInsideTheRangeAndDropsWhatLeavesIt() {
        EditText field = hoursField("1", "1000");
        field.append("10");
        field.append("0");
        assertEquals("100", field.getText().toString());
        // "10000" is above 1000, so the whole append is dropped.
        field.append("00");
        assertEquals("100", field.getText().toString());
        // "100-" is not a number, so it is dropped too.
        field.append("-");
        assertEquals("100", field.getText().toString());
    }

    @Test
    public void replacingASelectionIsJudgedOnTheTextAfterTheEdit() {
        EditText field = hoursField("1", "1000");
        field.append("999");
        // The whole "999" is replaced; the resulting "5" is what the filter judges.
        field.getText().replace(0, 3, "5");
        assertEquals("5", field.getText().toString());
    }

    @Test
    public void boundsGivenInReverseOrderStillBound() {
        // The bounds arrive as 50 and 5. "7" lies in 5..50, but "73" does not, so it is refused.
        EditText field = hoursField("50", "5");
        field.append("7");
        assertEquals("7", field.getText().toString());
        field.append("3");
        assertEquals("7", field.getText().toString());
    }
}
