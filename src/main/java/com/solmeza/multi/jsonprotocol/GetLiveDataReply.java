/*
 * Live data snapshot: totals for steps, distance, calories and active time, plus heart rate, sbp
 * and dbp.
 */
package com.solmeza.multi.jsonprotocol;

public class GetLiveDataReply {

	public int totalStep ;
	public int totalDistances;
	public int totalCalories;
	public int totalActiveTime;
	public int heartRate;
	public int sbp;
	public int dbp;
	

}
