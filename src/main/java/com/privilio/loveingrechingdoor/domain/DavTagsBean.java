/*
 * Holds a list of TagItem entries, stored in a field named result but exposed as tags through
 * getTags and setTags, plus a public specials list read and written directly. TagItem exposes
 * specialid and specialname as id and name.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

public class DavTagsBean extends BaseParserBean{
    private List<TagItem> result;

    public List<TagItem> getTags() {
        return result;
    }

    public void setTags(List<TagItem> tags) {
        this.result = tags;
    }

    public List<Specials> specials;

    public class Specials{
        public String id;
        public String name;
        public String parentid; 
        public String unit; 
    }

    public class TagItem{
        private String specialid;
        private String specialname;

        public String getId() {
            return specialid;
        }

        public void setId(String id) {
            this.specialid = id;
        }

        public String getName() {
            return specialname;
        }

        public void setName(String name) {
            this.specialname = name;
        }
    }
}
