/*
 * Heart rate zone settings: a user maximum, three named thresholds and five range values.
 */
package com.solmeza.multi.jsonprotocol;

public class HeartRateInterval {

	public int userMaxHR;
	public int limintThreshold;
	public int aerobicThreshold;
	public int burnFatThreshold;
	public int range1;
	public int range2;		
	public int range3;
	public int range4;
	public int range5;
}
