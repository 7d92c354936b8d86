/*
 * Plain record of one sold item: cost, record id, remark and care item name, all strings.
 */
package com.garlaza.pension.bean;

public class SellItemBean {
    public String cost;
    public String costRecordId;
    public String remark;
    public String nursingWorkName;

    /**
     * Puts every field in quotes, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "SellItemBean{" +
                "cost='" + cost + '\'' +
                ", costRecordId='" + costRecordId + '\'' +
                ", remark='" + remark + '\'' +
                ", nursingWorkName='" + nursingWorkName + '\'' +
                '}';
    }
}
