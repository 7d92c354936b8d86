/*
 * Plain record of a staff member: department, position, name, phone, id and an int leave flag.
 */
package com.garlaza.pension.bean;

public class StaffBean {
    public String departmentName;
    public String staffTypeName;
    public String staffName;
    public String staffPhone;
    public int staffNormal;
    public String staffId;

}
