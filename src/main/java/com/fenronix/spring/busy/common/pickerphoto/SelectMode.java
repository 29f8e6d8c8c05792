package com.fenronix.spring.busy.common.pickerphoto;

/**
 * How many photos the picker lets the user choose at once.
 */
public enum SelectMode {
    SINGLE, MULTI
}
