/*
 * Maps a numeric identity-document type code to a fixed Chinese label: codes 1 to 4 each get their
 * own label, and any other code gets the fallback label.
 */
package com.fenronix.spring.busy.mine.card.bind;

public class CardTypeNames {
    // 证件类型名称
    public static final String typeLabel(int type) {
        switch (type) {
            case 1:
                return "身份证";
            case 2:
                return "护照";
            case 3:
                return "外国人永久居留身份证";
            case 4:
                return "港澳台居民身份证";
            default:
                return "其他";
        }
    }
}
