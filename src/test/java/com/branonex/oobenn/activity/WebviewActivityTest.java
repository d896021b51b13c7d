/*
 * Checks that WebviewActivity's layout is bound: the toolbar shows the app_name string, and the
 * first bottom-navigation item is titled with the home string. The activity makes no requests, so
 * no server is started.
 */
package com.branonex.oobenn.activity;

import static org.junit.Assert.assertEquals;

import com.branonex.oobenn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void opensWithTitleAndBottomNavigation() {
        WebviewActivity activity = Robolectric.setupActivity(WebviewActivity.class);

        assertEquals(activity.getString(R.string.app_name), activity.tvToolbarTitle.getText().toString());
        assertEquals(activity.getString(R.string.home), activity.mBottomNavigation.getMenu().getItem(0).getTitle().toString());
    }
}
