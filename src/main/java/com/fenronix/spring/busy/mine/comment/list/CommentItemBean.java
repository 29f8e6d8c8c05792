/*
 * Holds one comment's fields under their snake_case names and exposes them through getters,
 * several of which are named differently from their fields (fabulous becomes praise). getItemType
 * returns 0, so every entry uses the same view type. The adapter reads these getters to fill a
 * comment row, and the presenter uses getEvaluateId to identify the comment being praised.
 */
package com.fenronix.spring.busy.mine.comment.list;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;

public class CommentItemBean implements MultiItemEntity {
    private String is_fabulous;
    private String evaluate_id;
    private String nick_name;
    private String avg_score;
    private String type;
    private String check_in;
    private String create_time;
    private String product_name;
    private String content;
    private String response_content;
    /**
     * The praise count; the adapter shows the avatar stack only when this is above zero.
     */
    private int fabulous_number;
    private float health_score;
    private float env_score;
    private float service_score;
    private float facilities_score;
    private String photo;
    /**
     * May be null; the adapter then hides the photo grid.
     */
    private ArrayList<FileUrl> fileurls;
    private ArrayList<Person> fabulous;

    public String getAvgScore() {
        return avg_score;
    }

    public String getContent() {
        return content;
    }

    /**
     * Joins check_in and create_time with a full-width comma and skips empty parts: both set gives
     * "A，B", only create_time gives "B", and both empty gives "".
     */
    public String getCreateTime() {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(check_in)) buffer.append(check_in);
        if (!TextUtils.isEmpty(create_time)) {
            if (buffer.length() > 0) buffer.append("，");
            buffer.append(create_time);
        }
        return buffer.toString();
    }

    public float getEnvScore() {
        return env_score;
    }

    public String getEvaluateId() {
        return evaluate_id;
    }

    public float getFacilitiesScore() {
        return facilities_score;
    }

    public ArrayList<FileUrl> getFileUrls() {
        return fileurls;
    }

    public float getHealthScore() {
        return health_score;
    }

    public String getNickName() {
        return nick_name;
    }

    public int getPraiseCount() {
        return fabulous_number;
    }

    public ArrayList<Person> getPraisePerson() {
        return fabulous;
    }

    public String getProductName() {
        return product_name;
    }

    public String getResponseContent() {
        return response_content;
    }

    public float getServiceScore() {
        return service_score;
    }

    public String getUserPhoto() {
        return photo;
    }

    /**
     * The raw is_fabulous string is read through AppUtils.isTrueValue; the result picks the filled
     * or empty like icon.
     */
    public boolean praised() {
        return AppUtils.isTrueValue(is_fabulous);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * One attachment URL. The adapter decides whether it is a video from the URL itself and never
     * reads type.
     */
    public static class FileUrl {
        private String file_url;
        private String type;

        public String getFileUrl() {
            return file_url;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One person who praised the comment; the adapter uses only photo for the avatar stack.
     */
    public static class Person {
        private String nick_name;
        private String photo;

        public String getNickName() {
            return nick_name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
