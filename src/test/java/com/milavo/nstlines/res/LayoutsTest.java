/*
 * Inflates every layout resource listed in R.layout under the app theme and collects each failure
 * with its cause, so one assertion reports every broken layout at once.
 */
package com.milavo.nstlines.res;

import android.app.Activity;
import android.view.LayoutInflater;

import com.milavo.nstlines.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> broken = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            try {
                // R.layout fields are static int ids, so getInt(null) reads them. No parent is
                // passed, so inflation does not depend on a container.
                inflater.inflate(field.getInt(null), null);
            } catch (RuntimeException e) {
                // The cause is recorded because inflation failures usually wrap the underlying
                // error.
                broken.add(field.getName() + ": " + e.getCause());
            }
        }
        assertEquals(new ArrayList<String>(), broken);
    }
}
