/*
 * A serializable holder for device and app fields, each a private field with a plain getter and
 * setter and no checks. Field names stay as p-numbers with gaps: p1 to p15, then p32 and p36. All
 * fields are Strings except p6, an int. An unset int reads 0 and an unset String reads null.
 */
package com.vallarex.app.analytics.bean;

import java.io.Serializable;

/**
 * 基础日志: the device and app information sent with each upload (MobLog holds the events).
 */
public class BaseLog implements Serializable {
	//设备guid
	private String p1;
	//应用ID
	private String p2;
	//版本名
	private String p3;
	//厂商
	private String p4;
	//机型
	private String p5;
	//平台
	private int p6;
	//系统版本
	private String p7;
	//SDK版本
	private String p8;
	//屏幕宽
	private String p9;
	//屏幕高
	private String p10;
	//IMEI
	private String p11;
	//IMSI
	private String p12;
	//androidId
	private String p13;
	//uuid
	private String p14;
	//MAC地址
	private String p15;
	//渠道
	private String p32;
	//Build.ID
	private String p36;

	public String getP1() {
		return p1;
	}

	/**
	 * Setters store the value as given; no field is validated or trimmed.
	 */
	public void setP1(String p1) {
		this.p1 = p1;
	}

	public String getP2() {
		return p2;
	}

	public void setP2(String p2) {
		this.p2 = p2;
	}

	public String getP3() {
		return p3;
	}

	public void setP3(String p3) {
		this.p3 = p3;
	}

	public String getP4() {
		return p4;
	}

	public void setP4(String p4) {
		this.p4 = p4;
	}

	public String getP5() {
		return p5;
	}

	public void setP5(String p5) {
		this.p5 = p5;
	}

	/**
	 * p6 is the only primitive field, so an unset value reads as 0 rather than null.
	 */
	public int getP6() {
		return p6;
	}

	public void setP6(int p6) {
		this.p6 = p6;
	}

	public String getP7() {
		return p7;
	}

	public void setP7(String p7) {
		this.p7 = p7;
	}

	public String getP8() {
		return p8;
	}

	public void setP8(String p8) {
		this.p8 = p8;
	}

	/**
	 * Stored as a String, not a number, like p10.
	 */
	public String getP9() {
		return p9;
	}

	public void setP9(String p9) {
		this.p9 = p9;
	}

	public String getP10() {
		return p10;
	}

	public void setP10(String p10) {
		this.p10 = p10;
	}

	public String getP11() {
		return p11;
	}

	public void setP11(String p11) {
		this.p11 = p11;
	}

	public String getP12() {
		return p12;
	}

	public void setP12(String p12) {
		this.p12 = p12;
	}

	public String getP13() {
		return p13;
	}

	public void setP13(String p13) {
		this.p13 = p13;
	}

	public String getP14() {
		return p14;
	}

	public void setP14(String p14) {
		this.p14 = p14;
	}

	public String getP15() {
		return p15;
	}

	public void setP15(String p15) {
		this.p15 = p15;
	}

	public String getP32() {
		return p32;
	}

	public void setP32(String p32) {
		this.p32 = p32;
	}

	public String getP36() {
		return p36;
	}

	public void setP36(String p36) {
		this.p36 = p36;
	}
}
