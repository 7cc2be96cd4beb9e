/*
 * Grade details: an int level with a logo String and a name String.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

public class GradeInfoBean {

    public int gradeLevel;
    public String gradeLogo;
    public String gradeName;
}
