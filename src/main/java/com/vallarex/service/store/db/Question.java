/*
 * Plain holder for one question and its answer text, with no persistence or parceling code of its
 * own.
 */
package com.vallarex.service.store.db;

public class Question {
	
	private String ask;
	private String answer;
	
	public String getAnswer() {
		return answer;
	}
	public String getAsk() {
		return ask;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public void setAsk(String ask) {
		this.ask = ask;
	}
}
