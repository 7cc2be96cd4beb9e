/*
 * Data for one voice clip; RecordManager.upload fills audioTime client-side, in whole seconds.
 */
package com.norbevel.wonder.index.user.bean;

public class VoiceInfo {
    public int audioTime;
    public String content;
    public int time;
    public String url;
}
