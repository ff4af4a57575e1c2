/*
 * Contract with a single method that receives three string arguments.
 */
package com.privilio.loveingrechingdoor.impl;

public interface GetTokenPresent {

    void getTokean(String yes, String rong_token, String appKey);
}
