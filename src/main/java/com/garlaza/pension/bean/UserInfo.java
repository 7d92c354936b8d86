package com.garlaza.pension.bean;

import java.io.Serializable;

/**
 * Serializable record of account fields for a manager, with linked staff, elder, family and
 * mechanism ids and timestamps kept as strings; only managerRole and deleteFlag are ints.
 */
public class UserInfo implements Serializable{
        public String managerId;
        public int managerRole;
        public String managerAccount;
        public String managerPassword;
        public String managerName;
        public String managerPhone;
        public String staffId;
        public String elderId;

    public String mechanismId;  //机构id
    public String familyId;
    public String mechanismNumber; //机构标号
    public String lastTime;
    public String createTime;
    public int deleteFlag;
}
