/*
 * Gives a call-center contact as one phone string, built from the contact's platform numbers.
 */
package com.fenronix.spring.api.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CallCenter {

    private ContactEntry contact;

    public String getPhone() {
        if (contact == null) {
            return null;
        } else {
            // Returns null only when contact is absent; otherwise it returns a string, possibly
            // empty.
            return contact.getPlatform();
        }
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing CallCenter.
     */
    class ContactEntry implements Serializable {
        private ArrayList<String> platform;

        public String getPlatform() {
            StringBuffer sb = new StringBuffer();
            // A missing list gives an empty string rather than null.
            if (platform == null) {
                return sb.toString();
            }
            for (int i = 0; i < platform.size(); i++) {
                // A separator comes before every entry but the first, so [a, b] becomes "a;b".
                if (i > 0) {
                    sb.append(";");
                }
                sb.append(platform.get(i));
            }
            return sb.toString();
        }

    }
}
