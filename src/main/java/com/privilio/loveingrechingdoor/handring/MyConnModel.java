/*
 * Empty class with no fields or methods.
 */
package com.privilio.loveingrechingdoor.handring;

public class MyConnModel {

}
