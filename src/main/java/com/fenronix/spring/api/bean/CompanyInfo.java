package com.fenronix.spring.api.bean;

import java.io.Serializable;

/**
 * The company bank account for payment by transfer, with the remark shown under it.
 */
public class CompanyInfo implements Serializable {
    public String name;
    public String bank_name;
    public String account;
    public String remark;

    public String getName() {
        return name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAccount() {
        return account;
    }

    public String getRemark() {
        return remark;
    }
}
