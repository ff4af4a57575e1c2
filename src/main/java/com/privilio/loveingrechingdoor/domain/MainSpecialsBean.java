package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class MainSpecialsBean extends BaseParserBean implements Serializable {

    private List<SpecialItem> list;

    public List<SpecialItem> getList() {
        return list;
    }

    public void setList(List<SpecialItem> list) {
        this.list = list;
    }

    public static class SpecialItem implements Serializable {

        private List<SonsBean> sons;
        private String id;
        private String name;

        public List<SonsBean> getSons() {
            return sons;
        }

        public void setSons(List<SonsBean> sons) {
            this.sons = sons;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class SonsBean implements Serializable {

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
