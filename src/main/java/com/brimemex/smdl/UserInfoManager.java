/*
 * Holds one player's account and role profile in a single, lazily created shared instance, as
 * plain getter and setter pairs with no validation or conversion. Most values are kept as strings,
 * including level, balance and VIP; only the zone id is an int. An extended-field map collects
 * extra key/value pairs one at a time alongside the fixed fields.
 */
package com.brimemex.smdl;

import java.util.HashMap;

public class UserInfoManager {

    /**
     * Creates the instance on the first call; every later call returns the same object, so all
     * callers read and write one profile.
     */
    static UserInfoManager GetInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public void setAccountId(String accountId) {
        this.mAccountId = accountId;
    }

    /**
     * Returns the stored map itself, so entries a caller adds or removes change the profile
     * directly.
     */
    public HashMap<String, String> getExtendedField() {
        return mExtendedField;
    }

    /**
     * Adds one entry per call; a repeated key replaces its earlier value.
     */
    public void setExtendedField(String key, String value) {
        mExtendedField.put(key, value);
    }

    public String getRoleId() {
        return mRoleId;
    }

    public void setRoleId(String roleId) {
        this.mRoleId = roleId;
    }

    public String getRoleName() {
        return mRoleName;
    }

    public void setRoleName(String roleName) {
        this.mRoleName = roleName;
    }

    public String getLv() {
        return mLv;
    }

    public void setLv(String lv) {
        this.mLv = lv;
    }

    /**
     * Reads 0 until set, since an int field defaults to zero.
     */
    public int getZoneId() {
        return mZoneId;
    }

    public void setZoneId(int zoneId) {
        this.mZoneId = zoneId;
    }

    public String getZoneName() {
        return mZoneName;
    }

    public void setZoneName(String zoneName) {
        this.mZoneName = zoneName;
    }

    public String getBalance() {
        return mBalance;
    }

    public void setBalance(String balance) {
        this.mBalance = balance;
    }

    public String getPartyName() {
        return mPartyName;
    }

    public void setPartyName(String partyName) {
        this.mPartyName = partyName;
    }

    public String getVip() {
        return mVip;
    }

    public void setVip(String vip) {
        this.mVip = vip;
    }

    public String getRoleCreateTime() {
        return mRoleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.mRoleCreateTime = roleCreateTime;
    }

    public String getUnionId() {
        return mUnionId;
    }

    public void setUnionId(String unionId) {
        this.mUnionId = unionId;
    }

    public String getProfessionId() {
        return mProfessionId;
    }

    public void setProfessionId(String professionId) {
        this.mProfessionId = professionId;
    }

    public String getProfessionName() {
        return mProfessionName;
    }

    public void setProfessionName(String professionName) {
        this.mProfessionName = professionName;
    }

    public String getSex() {
        return mSex;
    }

    public void setSex(String sex) {
        this.mSex = sex;
    }

    public String getFight() {
        return mFight;
    }

    public void setFight(String fight) {
        this.mFight = fight;
    }

    public String getUnionTitleId() {
        return mUnionTitleId;
    }

    public void setUnionTitleId(String unionTitleId) {
        this.mUnionTitleId = unionTitleId;
    }

    public String getUnionTitleName() {
        return mUnionTitleName;
    }

    public void setUnionTitleName(String unionTitleName) {
        this.mUnionTitleName = unionTitleName;
    }

    public String getFriendList() {
        return mFriendList;
    }

    public void setFriendList(String friendList) {
        this.mFriendList = friendList;
    }

    /**
     * Prints only the role, zone, balance, party, VIP, creation time and extended fields. The
     * account id and the union, profession, sex, fight and friend-list fields are left out, and
     * the label reads OneSDKUserInfo rather than the class name.
     */
    @Override
    public String toString() {
        return "OneSDKUserInfo{" +
                "mRoleId='" + mRoleId + '\'' +
                ", mRoleName='" + mRoleName + '\'' +
                ", mLv='" + mLv + '\'' +
                ", mZoneId=" + mZoneId +
                ", mZoneName='" + mZoneName + '\'' +
                ", mBalance='" + mBalance + '\'' +
                ", mPartyName='" + mPartyName + '\'' +
                ", mVip='" + mVip + '\'' +
                ", mRoleCreateTime='" + mRoleCreateTime + '\'' +
                ", mExtendedField=" + mExtendedField +
                '}';
    }

    private static UserInfoManager instance;

    /**
     * These string fields start as null and the zone id as 0, so their getters return null or 0
     * until a setter runs.
     */
    private String mAccountId;
    private String mRoleId;
    private String mRoleName;
    private String mLv;
    private int mZoneId;
    private String mZoneName;
    private String mBalance;
    private String mPartyName;
    private String mVip;
    private String mRoleCreateTime;
    /**
     * From here on, id-like and numeric values default to "0" and text values to the empty string,
     * so these getters do not return null before they are set.
     */
    private String mUnionId = "0";
    private String mProfessionId = "0";
    private String mProfessionName = "";
    private String mSex = "";
    private String mFight = "0";
    private String mUnionTitleId = "0";
    private String mUnionTitleName = "";
    private String mFriendList = "";
    /**
     * Created once with the object and never replaced, so a reference obtained from
     * getExtendedField stays the live map.
     */
    private HashMap<String, String> mExtendedField = new HashMap<String, String>();
}
