package com.fenronix.spring.api.bean;

import java.io.Serializable;

/**
 * One opening period of a meeting venue, as the server lists them.
 */
public class BusinessHours implements Serializable {
}
