// Stand-in for otptextview's in.aabhasjindal.otptextview.OtpTextView (not served on Maven Central): a
// four-digit code field; getOtp() returns the digits typed so far.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

public class OtpTextView extends FrameLayout {
    /**
     * The length is fixed at four and attrs are not read for it, unlike the library, which takes
     * it from a layout attribute.
     */
    private static final int LENGTH = 4;
    private final EditText input;

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setEms(LENGTH);
        input.setGravity(Gravity.CENTER);
        input.setLetterSpacing(0.5f);
        addView(input);
    }

    public String getOtp() {
        return input.getText().toString();
    }
}
