/*
 * Checks that JombangTools.getFormatedDateSimple renders server date-time text in the "March 09,
 * 2020" style and returns an empty string for null, blank or differently shaped text, with the
 * default locale set to US around each test.
 */
package com.talvofen.g4k.hd4k.Jombang_utility;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Locale;

/** The date format. */
public class JombangToolsTest {

    /**
     * Read at construction, before english() runs, so restore() can put back the caller's locale.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void english() {
        Locale.setDefault(Locale.US);
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
    }

    @Test
    public void formatsTheServersDateAsMonthDayYear() {
        assertEquals("March 09, 2020", JombangTools.getFormatedDateSimple("2020-03-09 04:30:00"));
    }

    @Test
    public void blankOrUnparsableTextGivesNothing() {
        assertEquals("", JombangTools.getFormatedDateSimple(null));
        assertEquals("", JombangTools.getFormatedDateSimple(""));
        assertEquals("", JombangTools.getFormatedDateSimple("   "));
        assertEquals("", JombangTools.getFormatedDateSimple("09/03/2020"));
    }
}
