/*
 * Plain record pairing a care item's name and id with a project's name and id, a remark and a cost
 * string.
 */
package com.garlaza.pension.bean;

public class ProjectBean {
    public String nursingWorkName;
    public String nursingWorkId;
    public String projectName;
    public String remark;
    public String projectId;
    public String cost;
}
