/*
 * Comment detail made of one comment and a summary of the hotel it belongs to.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.spring.busy.mine.comment.list.CommentItemBean;

public class CommentDetailBean {
    private CommentItemBean evaluate_info;
    private HotelInfo hotel_info;

    /**
     * Returns the evaluate_info field.
     */
    public CommentItemBean getComment() {
        return evaluate_info;
    }

    public HotelInfo getHotelInfo() {
        return hotel_info;
    }

    /**
     * Hotel summary shown beside a comment: counts and category are integers, while price and
     * score stay strings as received.
     */
    public static class HotelInfo {
        private int comment_number;
        private String hotel_id;
        private String image;
        private String name;
        private String sale_price;
        private String score;
        /**
         * Returned as a raw integer; nothing in this class maps it to a category.
         */
        private int show_category;

        public int getCommentNumber() {
            return comment_number;
        }

        public String getHotelId() {
            return hotel_id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getSalePrice() {
            return sale_price;
        }

        public String getScore() {
            return score;
        }

        public int getShowCategory() {
            return show_category;
        }
    }
}
