/*
 * Keeps a note string passed to its constructor; the class exposes no accessor.
 */
package com.fenronix.spring.model;

public class NoteHolder {
    private String note;

    public NoteHolder(String note) {
        this.note = note;
    }
}
