package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class DistrictsBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<CityCirclesBean.Circle_one> childs;

        public List<CityCirclesBean.Circle_one> getChilds() {
            return childs;
        }

        public void setChilds(List<CityCirclesBean.Circle_one> childs) {
            this.childs = childs;
        }
    }
}
