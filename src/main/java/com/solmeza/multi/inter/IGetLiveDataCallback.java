/*
 * Callback that hands a GetLiveDataReply snapshot to its implementer.
 */
package com.solmeza.multi.inter;

import com.solmeza.multi.jsonprotocol.GetLiveDataReply;

public interface IGetLiveDataCallback {
	void getLiveData(GetLiveDataReply getLiveDataReply);	
}
