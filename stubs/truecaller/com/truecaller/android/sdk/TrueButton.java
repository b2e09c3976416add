// Stand-in for the Truecaller SDK's com.truecaller.android.sdk.TrueButton (not served): the sign-in button,
// a RelativeLayout with its label (id com_truecaller_truebutton_text, when the app defines it) and icon.
package com.truecaller.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The label is fixed text, the icon is an empty ImageView and no click action is set, whereas the
 * SDK's button shows Truecaller's branding.
 */
public class TrueButton extends FrameLayout {

    public TrueButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout layout = new RelativeLayout(context);
        TextView text = new TextView(context);
        text.setId(context.getResources().getIdentifier("com_truecaller_truebutton_text", "id", context.getPackageName()));
        text.setText("Truecaller");
        layout.addView(text);
        layout.addView(new ImageView(context));
        addView(layout);
    }
}
