package com.privilio.loveingrechingdoor.view.shapelinechart;

/**
 * 折线图上的一个点：横轴标签和数值
 */
public class LineChartData {
    private String item;
    private double point;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }
}
