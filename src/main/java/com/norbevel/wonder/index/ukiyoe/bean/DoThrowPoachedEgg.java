/*
 * Response to throwing a poached egg, whose obj returns the egg count and two hotval values as
 * ints.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class DoThrowPoachedEgg extends ApiResp {

    public DoThrowPoachedEggObj obj;

    public static class DoThrowPoachedEggObj extends ApiResp {

        public int poachedEggNum;
        public int hotval;
        public int paintHotval;
    }
}
