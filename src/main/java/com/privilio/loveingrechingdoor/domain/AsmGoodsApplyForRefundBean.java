/*
 * Adds no members, only BaseParserBean's inherited state plus the Serializable marker.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class AsmGoodsApplyForRefundBean extends BaseParserBean implements Serializable {
}
