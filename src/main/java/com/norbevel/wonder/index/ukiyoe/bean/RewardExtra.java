/*
 * Adds a PayBean, a head image and a name to the BaseExtra fields.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.index.pay.bean.PayBean;

public class RewardExtra extends BaseExtra{
    public PayBean payBean;
    public String headImage;
    public String uname;
}
