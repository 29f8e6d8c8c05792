/*
 * One ranking row with nickname, photo, num and total, all kept as strings with plain getters and
 * setters, so sorting by number or doing arithmetic needs the caller to parse num and total first.
 */
package com.fenronix.spring.api.bean;

public class RetailRanking {

    private String nick_name;
    private String num;
    private String photo;
    private String total;

    public String getNick_name() {
        return nick_name;
    }

    public String getNum() {
        return num;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTotal() {
        return total;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
