package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class CityCirclesBean extends BaseParserBean implements Serializable {

    private List<Circle_one> districts;

    public List<Circle_one> getDistricts() {
        return districts;
    }

    public void setDistricts(List<Circle_one> districts) {
        this.districts = districts;
    }

    public static class Circle_one implements Serializable {

        private List<BizcirclesBean> bizcircles;
        private String name;

        public List<BizcirclesBean> getBizcircles() {
            return bizcircles;
        }

        public void setBizcircles(List<BizcirclesBean> bizcircles) {
            this.bizcircles = bizcircles;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class BizcirclesBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
