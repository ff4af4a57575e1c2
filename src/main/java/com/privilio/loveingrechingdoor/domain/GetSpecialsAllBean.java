package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GetSpecialsAllBean extends BaseParserBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String name;
        private String id;
        private List<SonsBeanX> sons;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<SonsBeanX> getSons() {
            return sons;
        }

        public void setSons(List<SonsBeanX> sons) {
            this.sons = sons;
        }

        public static class SonsBeanX implements Serializable {

            private boolean selected;
            private String name;
            private String app_link;
            private String id;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getApp_link() {
                return app_link;
            }

            public void setApp_link(String app_link) {
                this.app_link = app_link;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
