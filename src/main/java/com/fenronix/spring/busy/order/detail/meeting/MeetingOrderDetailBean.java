/*
 * Response model for a meeting order's details, extending the shared order bean with meeting-only
 * parts: payment category, bank account, invoice, booking phone and submitted details.
 * isPayCategory decides whether the presenter shows the invoice row or the product row.
 */
package com.fenronix.spring.busy.order.detail.meeting;

import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;
import com.fenronix.spring.util.AppUtils;

import java.util.List;

public class MeetingOrderDetailBean extends OrderDetailBaseBean {
    private String pay_category;
    /**
     * This is exposed through getBank(), not a getter named after the field.
     */
    private Bank bank_account;
    private Bill bill;
    private String phone;
    private Submit submit;

    public Bank getBank() {
        return bank_account;
    }
    public Bill getBill() {
        return bill;
    }

    public boolean isPayCategory() {
        // The raw string is interpreted by AppUtils.isTrueValue. If the result is true, the
        // presenter adds a BillItem; otherwise it adds a checked ProductItem.
        return AppUtils.isTrueValue(pay_category);
    }

    public String getBookPhone() {
        return phone;
    }

    public Submit getSubmit() {
        return submit;
    }

    /**
     * Details entered when booking. Every value is kept as a string, and the presenter adds a
     * label row only for those that are non-empty.
     */
    public static class Submit {
        private String city;
        private String start_date;
        /**
         * This is only printed next to start_date and is not checked on its own.
         */
        private String days;
        private String people;
        private String category;
        /**
         * The presenter joins these entries with "、" into one value.
         */
        private List<String> demand;

        public String getCity() {
            return city;
        }
        public String getStart_date() {
            return start_date;
        }
        public String getDays() {
            return days;
        }
        public String getPeople() {
            return people;
        }
        public String getCategory() {
            return category;
        }
        public List<String> getDemand() {
            return demand;
        }
    }
    /**
     * The bank name and account number shown by BankAdapter.
     */
    public static class Bank {
        private String bank;
        private String account;

        public String getBank() {
            return bank;
        }

        public String getAccount() {
            return account;
        }
    }

    /**
     * The meeting name and category that BillAdapter shows above the paid amount.
     */
    public static class Bill {
        private String meeting_name;
        private String category;

        public String getMeetingName() {
            return meeting_name;
        }

        public String getCategory() {
            return category;
        }
    }

}
