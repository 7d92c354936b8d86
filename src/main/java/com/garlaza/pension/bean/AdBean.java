/*
 * Plain Serializable record of an ad's id, photo and address strings, so it can travel as an
 * Intent or Bundle extra.
 */
package com.garlaza.pension.bean;

import java.io.Serializable;

public class AdBean implements Serializable {
    public String adId;
    public String adPhoto;
    public String adAddress;
}
