/*
 * Read-only holder of one FAQ question and its answer text, with no setter or constructor
 * assigning the fields.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

public class FaqItem {
    private String question;
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
