/*
 * Plain record of one assessment: id, time, elder details, an int assessment type and four int
 * radio values.
 */
package com.garlaza.pension.bean;

public class AssessmentBean {
    public String assessmentId;
    public String assessmentTime;
    public String elderName;//老人姓名
    public int assessmentType;//评估类型

    public String elderPhone;//老人电话
    public String selfCareSituation;//自理情况
    public int radioB1;

    public int radioB2;
    public int radioB3;
    public int radioB4;
}
