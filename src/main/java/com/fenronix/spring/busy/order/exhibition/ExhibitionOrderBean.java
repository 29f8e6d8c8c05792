/*
 * Holds one exhibition order as plain field values, with an optional nested category that carries
 * the exhibition's name and dates, and a list of per-item detail rows. Most members only get or
 * set a field. A few derive display values: getOrderInfo joins the category dates with the order
 * number, and getPayProofs splits the pipe-separated proof string into a list. canModify,
 * hasInvoiced and isPublicPay turn raw status fields into booleans. The outer class reports item
 * type 0 and the category reports 2010 through MultiItemEntity, so an adapter from that library
 * can tell the two kinds of row apart.
 */
package com.fenronix.spring.busy.order.exhibition;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionOrderBean implements MultiItemEntity {


    /**
     * Read back through getCountDown rather than a getter named after the field. No setter is
     * declared, so an unfilled value reads 0.
     */
    private int expire; // 剩余时间
    /**
     * May be null; getExhibitionName and getOrderInfo both check for that before reading the
     * nested fields directly.
     */
    private ExhibitorscategoryBean exhibitorscategory;
    private String order_id;
    private String create_at;
    private String order_name;
    private String user_id;
    private String link_name;
    private String phone;
    private String company;
    private String total_money;
    private String pay_money;
    private String icon;
    private String source_type;

    private String id;
    private String number;
    private String give_integral; // 赠送积分

    /**
     * Can hold several entries joined by '|'; getPayProofs splits them.
     */
    private String pay_proof;
    private String pay_date;
    private String is_pay;
    /**
     * Raw value returned by getPay_type, while getPayType returns str_pay_type below; callers must
     * pick the one they mean.
     */
    private String pay_type;
    private String str_pay_type;
    private String category_id;


    private String exhibitors_info_id;
    private String transaction_id;
    /**
     * Int status read by canModify and getStatus; this class declares no setter for it.
     */
    private int status;
    private String no_invoice;

    private int is_invoice;
    private String invoice_id;

    /**
     * Kept as a string and only read through AppUtils.isTrueValue in hasInvoiced.
     */
    private String invoiced;
    /**
     * Compared as text in isPublicPay, not parsed as a number.
     */
    private String pay_pattern;

    private String describe;
    private String update_at;
    private String status_str;
    private List<ExhibitorsOrderDetailBean> exhibitorsOrderDetail;

    /**
     * True only for status 1 or 4; any other value, including the default 0, gives false.
     */
    public boolean canModify() {
        return status == 1 || status == 4;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCompany() {
        return company;
    }

    public int getCountDown() {
        return expire;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * Falls back to "-" only when the whole category is missing; a present category with a null
     * name still returns null.
     */
    public String getExhibitionName() {
        return exhibitorscategory != null ? exhibitorscategory.name : "-";
    }

    public List<ExhibitorsOrderDetailBean> getExhibitorsOrderDetail() {
        return exhibitorsOrderDetail;
    }

    public String getExhibitors_info_id() {
        return exhibitors_info_id;
    }

    public ExhibitorscategoryBean getExhibitorscategory() {
        return exhibitorscategory;
    }

    public String getGive_integral() {
        return give_integral;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public int getIs_invoice() {
        return is_invoice;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public String getLink_name() {
        return link_name;
    }

    public String getNo_invoice() {
        return no_invoice;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Builds at most two lines. With a category whose start_date is A and end_date B and order_id
     * 42, the result is the date line with A and B, a newline, then the order-number line ending
     * in 42. Without a category only the order-number line is returned. Null values print as
     * "null" through format and string concatenation.
     */
    public String getOrderInfo() {
        StringBuffer buffer = new StringBuffer();
        if (exhibitorscategory != null) {
            buffer.append(String.format("展会时间:%s至%s", exhibitorscategory.start_date, exhibitorscategory.end_date));
        }
        // The length check makes the newline a separator only; without a category the text does
        // not start with a blank line.
        if (buffer.length() > 0) {
            buffer.append("\n");
        }
        buffer.append("订单编号:" + order_id);
        return buffer.toString();
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_name() {
        return order_name;
    }

    /**
     * Returns a new list on each call, and an empty one when pay_proof is null or "". The pipe is
     * escaped because split takes a regex, where a bare '|' would match the empty string. Example:
     * "a|b" gives [a, b], "a||b" gives [a, "", b], and "a|b|" gives [a, b] because split drops
     * trailing empty entries.
     */
    public ArrayList<String> getPayProofs() {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(pay_proof)) {
            String[] urls = pay_proof.split("\\|");
            for (String u : urls) {
                list.add(u);
            }
        }
        return list;
    }

    /**
     * Returns str_pay_type, not the raw pay_type that getPay_type returns.
     */
    public String getPayType() {
        return str_pay_type;
    }

    public String getPay_date() {
        return pay_date;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getPay_proof() {
        return pay_proof;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPhone() {
        return phone;
    }

    public String getSource_type() {
        return source_type;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Which strings count as true is decided entirely by AppUtils.isTrueValue; a null invoiced
     * value is passed through to it.
     */
    public boolean hasInvoiced() {
        return AppUtils.isTrueValue(invoiced);
    }

    /**
     * TextUtils.equals accepts null, so an unset pattern gives false. Only the exact text "2"
     * gives true; "02" or " 2" do not.
     */
    public boolean isPublicPay() {
        return TextUtils.equals("2", pay_pattern);
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setExhibitorsOrderDetail(List<ExhibitorsOrderDetailBean> exhibitorsOrderDetail) {
        this.exhibitorsOrderDetail = exhibitorsOrderDetail;
    }

    public void setExhibitors_info_id(String exhibitors_info_id) {
        this.exhibitors_info_id = exhibitors_info_id;
    }

    public void setExhibitorscategory(ExhibitorscategoryBean exhibitorscategory) {
        this.exhibitorscategory = exhibitorscategory;
    }

    public void setGive_integral(String give_integral) {
        this.give_integral = give_integral;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public void setPay_pattern(String pay_pattern) {
        this.pay_pattern = pay_pattern;
    }

    public void setPay_proof(String pay_proof) {
        this.pay_proof = pay_proof;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int getItemType() {
        // Every outer order reports type 0, unlike the nested category's 2010.
        return 0;
    }

    /**
     * Category data nested in an order; the outer class reads its private name and date fields
     * directly, which Java allows for nested classes.
     */
    public static class ExhibitorscategoryBean implements MultiItemEntity {
        private String company;
        private String end_date;

        private String id;
        private String name;
        private String phone;
        private String start_date;



        public String getCompany() {
            return company;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        @Override
        public int getItemType() {
            // Fixed type 2010, distinct from the outer order's 0.
            return 2010;
        }
    }

    /**
     * One line item of an order. Prices and statuses are kept as strings, so no arithmetic or
     * parsing happens in this class.
     */
    public static class ExhibitorsOrderDetailBean {

        private String booth_name;

        private String category_id;
        private String create_at;
        private String describe;
        private String detail_status;
        private String exhibitors_info_id;
        private String id;
        private String number;
        private String order_id;
        private String original_price;
        private String price;
        private String seat_no;
        private String status;
        private String type;
        private String update_at;
        private String user_id;

        public String getBooth_name() {
            return booth_name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getDescribe() {
            return describe;
        }

        /**
         * Returns detail_status, a field separate from the status field below.
         */
        public String getDetailStatus() {
            return detail_status;
        }

        public String getExhibitors_info_id() {
            return exhibitors_info_id;
        }

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getPrice() {
            return price;
        }

        public String getSeat_no() {
            return seat_no;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setExhibitors_info_id(String exhibitors_info_id) {
            this.exhibitors_info_id = exhibitors_info_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSeat_no(String seat_no) {
            this.seat_no = seat_no;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }


}
