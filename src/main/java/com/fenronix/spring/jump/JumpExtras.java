/*
 * buildExtras ignores its target and returns null, so JumpItem.getExtra yields null.
 */
package com.fenronix.spring.jump;

import java.util.HashMap;

public final class JumpExtras {
    public static HashMap buildExtras(JumpTarget target) {
        return null;
    }
}
