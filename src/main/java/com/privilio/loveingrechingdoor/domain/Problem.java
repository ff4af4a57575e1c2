/*
 * Models a question-and-answer tree. Problem holds a list of SpecialProblem. Each SpecialProblem
 * holds a list of AnswerList, and each AnswerList holds a list of Next_Problemlist, whose own
 * answerlist again holds AnswerList objects, so the levels can repeat to any depth. Every field is
 * public and also has a getter and setter, so direct access and accessor calls touch the same
 * storage. All nested types are non-static inner classes, so an AnswerList needs a SpecialProblem
 * instance and a Next_Problemlist needs an AnswerList instance.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

/**
 * This is the root of the tree. specialproblem is null until it is set, so code that walks the
 * tree must check it before iterating.
 */
public class Problem {
    public List<SpecialProblem> getSpecialproblem() {
        return specialproblem;
    }

    public void setSpecialproblem(List<SpecialProblem> specialproblem) {
        this.specialproblem = specialproblem;
    }

    /**
     * The field is public, so it can be replaced without going through setSpecialproblem.
     */
    public List<SpecialProblem> specialproblem;

    /**
     * A node at the question level. Next_Problemlist repeats exactly this set of fields, and the
     * two classes share no common type, so any field added or renamed here must be mirrored there
     * by hand.
     */
    public class SpecialProblem {
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent_dav() {
            return content_dav;
        }

        public void setContent_dav(String content_dav) {
            this.content_dav = content_dav;
        }

        public String getContent_user() {
            return content_user;
        }

        public void setContent_user(String content_user) {
            this.content_user = content_user;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAnswers() {
            return answers;
        }

        public void setAnswers(String answers) {
            this.answers = answers;
        }

        public String getGeneral() {
            return general;
        }

        public void setGeneral(String general) {
            this.general = general;
        }

        public String getCustom() {
            return custom;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getMold() {
            return mold;
        }

        public void setMold(String mold) {
            this.mold = mold;
        }

        /**
         * The fields Status and StatusMemo start with a capital letter, while their accessors use
         * ordinary camel case.
         */
        public String getStatus() {
            return Status;
        }

        /**
         * The assignment works without this. because the parameter status differs from the field
         * Status only by case. Renaming the parameter to Status would turn the line into a
         * self-assignment and leave the field unchanged.
         */
        public void setStatus(String status) {
            Status = status;
        }

        public String getStatusMemo() {
            return StatusMemo;
        }

        public void setStatusMemo(String statusMemo) {
            StatusMemo = statusMemo;
        }

        public List<AnswerList> getAnswerlist() {
            return answerlist;
        }

        public void setAnswerlist(List<AnswerList> answerlist) {
            this.answerlist = answerlist;
        }

        /**
         * Every value here is a String, including sort and type. Ordering by sort needs a numeric
         * parse first, because text comparison puts "10" before "9".
         */
        public String id;
        public String content_dav;
        public String content_user;
        public String type;
        /**
         * answers is a String kept apart from the answerlist list below, and nothing in the code
         * derives one from the other.
         */
        public String answers;
        public String general;
        public String custom;
        public String sort;
        public String brief;
        public String mold;
        public String Status;
        public String StatusMemo;
        /**
         * Each element must have been created against some SpecialProblem instance as its
         * enclosing object, though not necessarily this one.
         */
        public List<AnswerList> answerlist;

        /**
         * One answer choice. Its next_problemlist is the link that makes the tree recurse back
         * into question-level nodes.
         */
        public class AnswerList {
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getNext_problems() {
                return next_problems;
            }

            public void setNext_problems(String next_problems) {
                this.next_problems = next_problems;
            }

            public String getShow_pic() {
                return show_pic;
            }

            public void setShow_pic(String show_pic) {
                this.show_pic = show_pic;
            }

            public String getAdd_price() {
                return add_price;
            }

            public void setAdd_price(String add_price) {
                this.add_price = add_price;
            }

            public String getAddprice_ratio() {
                return addprice_ratio;
            }

            public void setAddprice_ratio(String addprice_ratio) {
                this.addprice_ratio = addprice_ratio;
            }

            public String getInsured_value() {
                return insured_value;
            }

            public void setInsured_value(String insured_value) {
                this.insured_value = insured_value;
            }

            public String getTime_value() {
                return time_value;
            }

            public void setTime_value(String time_value) {
                this.time_value = time_value;
            }

            public List<Next_Problemlist> getNext_problemlist() {
                return next_problemlist;
            }

            public void setNext_problemlist(List<Next_Problemlist> next_problemlist) {
                this.next_problemlist = next_problemlist;
            }

            public String id;
            public String brief;
            public String description;
            /**
             * next_problems is a String held beside the next_problemlist list, and no code here
             * keeps the two in step.
             */
            public String next_problems;
            public String show_pic;
            /**
             * add_price, addprice_ratio, insured_value and time_value are unvalidated text. Any
             * price or time arithmetic must convert them first and deal with null or blank values.
             */
            public String add_price;
            public String addprice_ratio;
            public String insured_value;
            public String time_value;
            public List<Next_Problemlist> next_problemlist;


            /**
             * Nested inside AnswerList, so creating one needs an answer instance, as in answer.new
             * Next_Problemlist(). Its fields copy SpecialProblem's field for field.
             */
            public class Next_Problemlist {
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getContent_dav() {
                    return content_dav;
                }

                public void setContent_dav(String content_dav) {
                    this.content_dav = content_dav;
                }

                public String getContent_user() {
                    return content_user;
                }

                public void setContent_user(String content_user) {
                    this.content_user = content_user;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getAnswers() {
                    return answers;
                }

                public void setAnswers(String answers) {
                    this.answers = answers;
                }

                public String getGeneral() {
                    return general;
                }

                public void setGeneral(String general) {
                    this.general = general;
                }

                public String getCustom() {
                    return custom;
                }

                public void setCustom(String custom) {
                    this.custom = custom;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getBrief() {
                    return brief;
                }

                public void setBrief(String brief) {
                    this.brief = brief;
                }

                public String getMold() {
                    return mold;
                }

                public void setMold(String mold) {
                    this.mold = mold;
                }

                public String getStatus() {
                    return Status;
                }

                /**
                 * Same case-only distinction between parameter and field as in
                 * SpecialProblem.setStatus, and the same danger if the parameter is renamed.
                 */
                public void setStatus(String status) {
                    Status = status;
                }

                public String getStatusMemo() {
                    return StatusMemo;
                }

                public void setStatusMemo(String statusMemo) {
                    StatusMemo = statusMemo;
                }

                public List<AnswerList> getAnswerlist() {
                    return answerlist;
                }

                public void setAnswerlist(List<AnswerList> answerlist) {
                    this.answerlist = answerlist;
                }

                public String id;
                public String content_dav;
                public String content_user;
                public String type;
                public String answers;
                public String general;
                public String custom;
                public String sort;
                public String brief;
                public String mold;
                public String Status;
                public String StatusMemo;
                /**
                 * The type resolves to the enclosing AnswerList class, which closes the loop of
                 * the tree. Nothing prevents a cycle, so a recursive walk ends only where a list
                 * is null or empty.
                 */
                public List<AnswerList> answerlist;

            }
        }


    }
}
