/*
 * Serializable holder for one analytics record: private fields with plain getters and setters and
 * no checks, so a setter stores whatever it is given, null strings included. EventLogger fills an
 * instance and passes it to LogDispatcher.record. Fields a builder doesn't set keep Java defaults:
 * 0 for numbers and null for strings.
 */
package com.vallarex.app.analytics.bean;

import java.io.Serializable;

public class MobLog  implements Serializable {
	//设备ID
	private String p16;
	/**
	 * None of the EventLogger builders set p17, so their records carry 0 here.
	 */
	private long p17;
	//日志类别
	private int p18;
	//操作类型
	private int p19;
	//其他扩展文本
	private String p20;
	//操作目标
	private String p21;
	//关联ID
	private int p22;
	/**
	 * Like p17, p23 stays 0 in every record built by EventLogger.
	 */
	private int p23;
	//数量
	private int p24;
	//开始时间
	private long p25;
	//结束时间
	private long p26;
	//位置信息
	private int p27;
	//状态信息
	private int p28;
	//所处场景
	private int p29;
	/**
	 * No EventLogger builder sets p30, so it stays null in their records.
	 */
	private String p30;
	//留言和内容
	private String p31;
	//视频播放状态
	private int p33;
	//操作结果
	private int p34;
	/**
	 * logMessage fills p35 with the message text and logMessageWithTarget fills it with the
	 * target, so its meaning depends on which builder made the record.
	 */
	private String p35;

	public String getP16() {
		return p16;
	}
	public long getP17() {
		return p17;
	}
	public int getP18() {
		return p18;
	}
	public int getP19() {
		return p19;
	}
	public String getP20() {
		return p20;
	}
	public String getP21() {
		return p21;
	}
	public int getP22() {
		return p22;
	}

	public int getP23() {
		return p23;
	}

	public int getP24() {
		return p24;
	}

	public long getP25() {
		return p25;
	}

	public long getP26() {
		return p26;
	}

	public int getP27() {
		return p27;
	}

	public int getP28() {
		return p28;
	}

	public int getP29() {
		return p29;
	}

	public String getP30() {
		return p30;
	}

	public String getP31() {
		return p31;
	}

	public int getP33() {
		return p33;
	}

	public int getP34() {
		return p34;
	}

	public String getP35() {
		return p35;
	}

	public void setP16(String p16) {
		this.p16 = p16;
	}

	public void setP17(long p17) {
		this.p17 = p17;
	}

	public void setP18(int p18) {
		this.p18 = p18;
	}

	public void setP19(int p19) {
		this.p19 = p19;
	}

	public void setP20(String p20) {
		this.p20 = p20;
	}

	public void setP21(String p21) {
		this.p21 = p21;
	}

	public void setP22(int p22) {
		this.p22 = p22;
	}

	public void setP23(int p23) {
		this.p23 = p23;
	}

	public void setP24(int p24) {
		this.p24 = p24;
	}

	public void setP25(long p25) {
		this.p25 = p25;
	}

	public void setP26(long p26) {
		this.p26 = p26;
	}

	public void setP27(int p27) {
		this.p27 = p27;
	}

	public void setP28(int p28) {
		this.p28 = p28;
	}

	public void setP29(int p29) {
		this.p29 = p29;
	}

	public void setP30(String p30) {
		this.p30 = p30;
	}

	public void setP31(String p31) {
		this.p31 = p31;
	}

	public void setP33(int p33) {
		this.p33 = p33;
	}

	public void setP34(int p34) {
		this.p34 = p34;
	}

	public void setP35(String p35) {
		this.p35 = p35;
	}

}
