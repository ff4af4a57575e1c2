/*
 * Empty interface that declares no methods, so it serves only as a marker type.
 */
package com.privilio.loveingrechingdoor.handring;

public interface BaseView {
}
