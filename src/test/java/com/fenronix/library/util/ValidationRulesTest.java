/*
 * Fixes the expected results of the validation and display helpers. ID card numbers need the right
 * shape, a known region, a real birth date and a matching check character, with an upper-case X
 * only. The older 15-digit form is also accepted. The test also covers phone numbers, middle
 * masking, email addresses, price formatting, number parsing with fallbacks, and DateFormatHolder
 * conversions.
 */
package com.fenronix.library.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ValidationRulesTest {

    @Test
    public void idCardNeedsShapeRegionBirthDateAndCheckDigit() {
        assertTrue(IdCardValidator.isValidIdCard("110101199003071233"));
        // An upper-case X is accepted as the check character, while the lower-case form below is
        // rejected.
        assertTrue(IdCardValidator.isValidIdCard("44030419851231002X"));
        assertFalse("wrong check digit", IdCardValidator.isValidIdCard("110101199003071234"));
        assertFalse("lower-case x", IdCardValidator.isValidIdCard("44030419851231002x"));
        assertFalse("unknown region", IdCardValidator.isValidIdCard("100101199003071233"));
        // Keeps the shape of the first valid number but with a date that does not exist.
        assertFalse("30 February", IdCardValidator.isValidIdCard("110101199002301233"));
        assertTrue("15 digits, 19xx", IdCardValidator.isValidIdCard("110101900307123"));
        // An empty string is rejected, not treated as a missing value.
        assertFalse(IdCardValidator.isValidIdCard(""));
    }

    @Test
    public void phoneNumbersAreElevenDigitsFromThirteenOnAndShowMasked() {
        assertTrue(ValidatorUtils.isPhoneNumber("13812345678"));
        // An eleven-digit number starting 12 is rejected; the next line rejects ten digits.
        assertFalse(ValidatorUtils.isPhoneNumber("12812345678"));
        assertFalse(ValidatorUtils.isPhoneNumber("1381234567"));
        // Keeps the first three and last four characters and masks the four between them; a
        // six-character input comes back unchanged.
        assertEquals("138****5678", ValidatorUtils.maskMiddle("13812345678"));
        assertEquals("123456", ValidatorUtils.maskMiddle("123456"));
        assertTrue(EmailValidator.isValid("guest@hotel.example"));
        // A domain with no dot is rejected.
        assertFalse(EmailValidator.isValid("guest@hotel"));
    }

    @Test
    public void serverNumbersAndDatesAreShownInTheirDisplayForm() throws Exception {
        // Trailing zeros are dropped: "12.50" becomes "12.5", 10.0 becomes "10", and null becomes
        // an empty string.
        assertEquals("12.5", NumberUtils.formatPrice("12.50"));
        assertEquals("10", NumberUtils.formatPrice(10.0));
        assertEquals("", NumberUtils.formatPrice(null));
        assertEquals(12, NumberUtils.toInt("12.8"));
        assertEquals(0, NumberUtils.toDouble("n/a"), 0);
        assertTrue(NumberUtils.isZeroOrEmpty("0.00"));
        assertEquals("2021.05.01", DateFormatHolder.DISPLAY_FORMAT.get().format(DateFormatHolder.DATE_FORMAT.get().parse("2021-05-01")));
        // Parsing a full date-time and formatting with CHECK_DATE_FORMAT drops the year and the
        // time, keeping month and day.
        assertEquals("05月01日", DateFormatHolder.CHECK_DATE_FORMAT.get().format(DateFormatHolder.DATE_TIME_FORMAT.get().parse("2021-05-01 09:30:00")));
    }
}
