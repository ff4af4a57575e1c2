package com.calrovia.ble.protocol.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * 一种数据包的布局：按顺序排列的命名字段，其中一段可重复（循环）
 */
public class Pattern2 {
	private final List<String> names = new ArrayList<String>();
	private final List<DataField> fields = new ArrayList<DataField>();
	/** 循环段的起止字段下标（不含 loopEnd），-1 表示无 */
	private int loopStart = -1;
	private int loopEnd = -1;
	/** 循环次数，-1 表示重复到数据结束，0 表示次数由循环前一个字段给出 */
	private int repeatCount;

	void addField(String name, DataField field) {
		names.add(name);
		fields.add(field);
	}

	/** 循环次数由前一个字段的值决定 */
	void beginLoop() {
		beginRepeat(0);
	}

	void beginRepeat(int count) {
		loopStart = fields.size();
		repeatCount = count;
	}

	void endLoop() {
		if (loopStart >= 0) {
			loopEnd = fields.size();
		}
	}

	public List<String> getNames() {
		return names;
	}

	public List<DataField> getFields() {
		return fields;
	}

	public int getLoopStart() {
		return loopStart;
	}

	public int getLoopEnd() {
		return loopEnd;
	}

	public int getRepeatCount() {
		return repeatCount;
	}
}
