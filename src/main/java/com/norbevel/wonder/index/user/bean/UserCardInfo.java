/*
 * Profile card data for one user, used as the uinfo of an order row and in card lists. Most
 * members are plain accessors, but three getters choose between two fields: getUname prefers uname
 * over nickname, getHeadImgList prefers myImgList over headImgList, and getUserGrade prefers a
 * positive level over userGrade. judge checks whether the profile is complete and returns either
 * the prompt for the first missing item or "0". judge reads the headImgList field directly while
 * getHeadImgList may return myImgList, so the check and the getter can see different lists.
 */
package com.norbevel.wonder.index.user.bean;

import android.text.TextUtils;

import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.index.ukiyoe.bean.GradeInfoBean;

import java.util.List;

public class UserCardInfo {

    private long uid;
    private int sex;
    private int hotval_total_count;
    private int meili_total_count;
    private String phone;
    private String wxId;
    private String uname;
    private String nickname;
    private String headImgUrl;
    /**
     * Returned only when level is zero or less: level 0 with userGrade 3 gives 3, level 2 gives 2.
     */
    private int userGrade;
    private int level;

    private GradeInfoBean gradeInfo;

    private int productNum;
    private int productStarNum;
    private float starLevel;
    private String xname;
    private String des;
    private String audio;
    private String tempAudio;
    private int audioTime;
    private int followTimes;
    private int followCount;
    private int isFollow;
    /**
     * Two head-image lists: headImgList is what judge counts, and myImgList, when non-empty, is
     * what getHeadImgList returns.
     */
    private List<ImageInfo> headImgList;
    private List<ImageInfo> myImgList;
    private int hasUseFree;
    private List<ImageInfo> userProduceList;
    private List<ImageInfo> producImgList;
    private int noFinishOrderCount;
    private int painter_type;
    private int hasFollowed;

    public int getHasFollowed() {
        return hasFollowed;
    }

    public void setHasFollowed(int hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public GradeInfoBean getGradeInfo() {
        return gradeInfo;
    }

    public void setGradeInfo(GradeInfoBean gradeInfo) {
        this.gradeInfo = gradeInfo;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getProductStarNum() {
        return productStarNum;
    }

    public void setProductStarNum(int productStarNum) {
        this.productStarNum = productStarNum;
    }

    public float getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(float starLevel) {
        this.starLevel = starLevel;
    }

    /**
     * Checks run in a fixed order and the first failure wins, so 4 head images with no phone
     * yields the phone prompt even if every later field is also missing. Both image lists need at
     * least 4 entries, so 3 fails, and "0" means every check passed.
     */
    public String judge() {
//        判断数据完整性
        if (EmptyUtil.isEmpty(headImgList) || headImgList.size() < 4) {
            return "请上传至少4张照片";
        } else {
            // TextUtils.isEmpty treats null and "" alike, and any non-empty phone passes since
            // length is not checked here.
            if (TextUtils.isEmpty(phone)) {
                return "请填写11位的手机号";
            } else if (TextUtils.isEmpty(xname)) {
                return "请填写学校名称";
            } else if (TextUtils.isEmpty(des)) {
                return "请填写自我介绍";
            } else if (TextUtils.isEmpty(audio)) {
                return "请录一段语音";
            } else if (EmptyUtil.isEmpty(userProduceList) || userProduceList.size() < 4) {
                return "请上传至少4张作品";
            } else {
                return "0";
            }
        }
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHotval_total_count() {
        return hotval_total_count;
    }

    public void setHotval_total_count(int hotval_total_count) {
        this.hotval_total_count = hotval_total_count;
    }

    public int getMeili_total_count() {
        return meili_total_count;
    }

    public void setMeili_total_count(int meili_total_count) {
        this.meili_total_count = meili_total_count;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    /**
     * Falls back to nickname when uname is empty by EmptyUtil; if both are unset the null nickname
     * is returned.
     */
    public String getUname() {
        return EmptyUtil.isEmpty(uname) ? nickname : uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * Private, so outside code sees nickname only through the getUname fallback.
     */
    private String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * level 0 or less falls back to userGrade; getLevel returns the raw level, and OrderAdapter
     * uses getLevel.
     */
    public int getUserGrade() {
        return level > 0 ? level : userGrade;
    }

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public String getXname() {
        return xname;
    }

    public void setXname(String xname) {
        this.xname = xname;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    public String getTempAudio() {
        return tempAudio;
    }

    public void setTempAudio(String tempAudio) {
        this.tempAudio = tempAudio;
    }

    /**
     * After setHeadImgList, this still returns myImgList if that list is non-empty, so the new
     * list is read back only once myImgList is empty.
     */
    public List<ImageInfo> getHeadImgList() {
        return EmptyUtil.isEmpty(myImgList) ? headImgList : myImgList;
    }

    public void setHeadImgList(List<ImageInfo> headImgList) {
        this.headImgList = headImgList;
    }

    /**
     * Private, so outside code reads myImgList only through getHeadImgList.
     */
    private List<ImageInfo> getMyImgList() {
        return myImgList;
    }

    public void setMyImgList(List<ImageInfo> myImgList) {
        this.myImgList = myImgList;
    }

    public int getPainter_type() {
        return painter_type;
    }

    public void setPainter_type(int painter_type) {
        this.painter_type = painter_type;
    }

    public List<ImageInfo> getUserProduceList() {
        return userProduceList;
    }

    public void setUserProduceList(List<ImageInfo> userProduceList) {
        this.userProduceList = userProduceList;
    }

    public List<ImageInfo> getProducImgList() {
        return producImgList;
    }

    public void setProducImgList(List<ImageInfo> producImgList) {
        this.producImgList = producImgList;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getHasUseFree() {
        return hasUseFree;
    }

    public void setHasUseFree(int hasUseFree) {
        this.hasUseFree = hasUseFree;
    }

    public int getNoFinishOrderCount() {
        return noFinishOrderCount;
    }

    public void setNoFinishOrderCount(int noFinishOrderCount) {
        this.noFinishOrderCount = noFinishOrderCount;
    }

    public int getFollowTimes() {
        return followTimes;
    }

    public void setFollowTimes(int followTimes) {
        this.followTimes = followTimes;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }
}
