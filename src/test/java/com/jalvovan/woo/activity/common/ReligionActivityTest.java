/*
 * Opens the religion picker as the swiping settings do, with one religion already chosen. It
 * touches the second row and then presses back. The test checks that the filter flag is on, and
 * that the result code and the two chosen religions come back in the result.
 */
package com.jalvovan.woo.activity.common;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.touch;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.R;
import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReligionActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void religionsPickedInTheSwipingSettingsComeBackAndTurnTheFilterOn() {
        // "is_from_settings" selects the settings path, and id "1" is preselected.
        Intent fromSettings = new Intent(context, ReligionActivity.class).putExtra("is_from_settings", true)
                .putExtra("key_intent_selected_religion_list", new String[]{"1"});
        ReligionActivity screen = Robolectric.buildActivity(ReligionActivity.class, fromSettings).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvReligion);
        waitFor(() -> rows.getChildCount() > 1);
        // Touching row 1 adds a second religion. This alone turns the swiping religion filter on
        // in preferences.
        touch(rows, rows.getChildAt(1));
        assertTrue(SharedPreferenceUtil.getInstance().getSwipingReligionStatus(context));

        // Back is what sets the result here. The code and list are read from the screen's shadow
        // afterwards.
        screen.onBackPressed();
        assertEquals(216, shadowOf(screen).getResultCode());
        ArrayList<Ethnicity> picked = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("key_intent_selected_religion_list");
        // The preselected religion comes first and the touched one second, so the list holds two
        // in that order.
        assertEquals(2, picked.size());
        assertEquals("Hindu", picked.get(0).getName());
        assertEquals("Muslim", picked.get(1).getName());
    }
}
