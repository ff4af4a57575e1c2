package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table USERINFOS: 用户信息
 */
public class Userinfos {

    public int userId;
    public String userName;
    public int height;
    public int weight;
    public int gender;
    public int year;
    public int month;
    public int day;
    public int sportData;// 运动目标（步数）
    public int sleepData;// 睡眠目标

    public Userinfos() {
    }

    public Userinfos(int userId, String userName, int height, int weight, int gender, int year, int month, int day, int sportData, int sleepData) {
        this.userId = userId;
        this.userName = userName;
        this.height = height;
        this.weight = weight;
        this.gender = gender;
        this.year = year;
        this.month = month;
        this.day = day;
        this.sportData = sportData;
        this.sleepData = sleepData;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSportData() {
        return sportData;
    }

    public void setSportData(int sportData) {
        this.sportData = sportData;
    }

    public int getSleepData() {
        return sleepData;
    }

    public void setSleepData(int sleepData) {
        this.sleepData = sleepData;
    }

}
