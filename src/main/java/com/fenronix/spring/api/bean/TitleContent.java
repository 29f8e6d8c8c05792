/*
 * Serializable recursive node: each TitleContent has a title, text that may be null, and a
 * content_array of child TitleContent, so content can nest to any depth.
 */
package com.fenronix.spring.api.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TitleContent implements Serializable{

    private String name;
    private String content_string;
    private ArrayList<TitleContent> content_array;

    public String getTitle() {
        return name;
    }

    public String getContent() {
        return content_string;
    }

    public ArrayList<TitleContent> getContentArray() {
        return content_array;
    }

}
