/*
 * Callbacks for an activity-data sync: one per synced SportData record, progress updates,
 * completion or timeout, and an activity count reply.
 */
package com.solmeza.multi.inter;

import com.solmeza.multi.entity.GetActivityCount;
import com.solmeza.multi.entity.SportData;

public interface IActivityCallBack {
	void syncingActivityDataReply(SportData sportdata);

	void syncActivityDataCompleteReply();
	
	void syncActivityDataTimeOutReply();
	void syncActivityProcessBarReply(int progress);
	
	void getActivityCountReply(GetActivityCount getActivityCount);

}
