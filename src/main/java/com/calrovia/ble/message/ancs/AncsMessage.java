package com.calrovia.ble.message.ancs;

/**
 * 推送到手环 ANCS 通道的通知消息
 */
public class AncsMessage {
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return "AncsMessage [title=" + title + ", content=" + content + "]";
	}
}
