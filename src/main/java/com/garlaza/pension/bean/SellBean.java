/*
 * Plain record of an elder's sales: location names, name, a total as a string and the list of item
 * records shown under it.
 */
package com.garlaza.pension.bean;

import java.util.List;

public class SellBean {
    public String banName;
    public String banelderIdName;
    public String elderName;
    public String floorName;
    public String costTotal;
    public String bedName;
    public String roomName;
    public List<SellItemBean> sellList1;

    /**
     * Prints each string field in quotes; sellList1 is printed through the list's own toString,
     * which calls SellItemBean.toString for each item and prints null when the list is null.
     */
    @Override
    public String toString() {
        return "SellBean{" +
                "banName='" + banName + '\'' +
                ", banelderIdName='" + banelderIdName + '\'' +
                ", elderName='" + elderName + '\'' +
                ", floorName='" + floorName + '\'' +
                ", costTotal='" + costTotal + '\'' +
                ", bedName='" + bedName + '\'' +
                ", roomName='" + roomName + '\'' +
                ", sellList1=" + sellList1 +
                '}';
    }
}
