/*
 * Checks that ThousandsTextWatcher, attached to an EditText, regroups digits with commas after
 * each setText and keeps the decimal point.
 */
package com.welvilia.paigongbao.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThousandsTextWatcherTest {

    @Test
    public void groupsThousandsAndKeepsTheDecimalPoint() {
        EditText money = new EditText(RuntimeEnvironment.getApplication());
        money.addTextChangedListener(new ThousandsTextWatcher(money));
        money.setText("1234567");
        assertEquals("1,234,567", money.getText().toString());
        // Misplaced commas are dropped before regrouping: 1,2345. becomes 12345. and then 12,345.,
        // keeping the trailing point.
        money.setText("1,2345.");
        assertEquals("12,345.", money.getText().toString());
        money.setText("1234.5");
        assertEquals("1,234.5", money.getText().toString());
    }
}
