package com.privilio.loveingrechingdoor.view;

/**
 * WheelView合同
 *
 */
public interface WheelAdapter {
		   
    /** 
     * 获得源数据的数量 Gets items count 
     *  
     * @return the count of wheel items 
     */  
    public int getItemsCount(); 
    
  
    public int getMaximumLength();
    
    /** 
     * Gets a wheel item by index. 
     *   
     * @param index 
     *            the item index 
     * @return the wheel item text or null 
     */  
    public String getItem(int index); 
}
