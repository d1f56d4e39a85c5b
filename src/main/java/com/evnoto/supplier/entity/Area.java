/*
 * Types a province-city-district reply. It extends ApiResponse with List<DataBean> as the payload,
 * so getData returns the provinces directly; each province holds ChildrenBeanX cities, and each
 * city holds ChildrenBean districts. Besides id, name and pid, the two upper levels keep select
 * and click flags, while the lowest level keeps only select. These flags are plain booleans that
 * start false.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 省市区: data is the province list; select and click are the pickers' own flags.
 */
public class Area extends ApiResponse<List<Area.DataBean>> {

    /**
     * A non-static inner class: building one by hand needs an Area instance, and building a
     * ChildrenBeanX needs a DataBean instance, and so on down the levels.
     */
    public class DataBean {

        private String id;
        private String name;
        /**
         * Nothing in this class checks pid against the id of the node that holds this one.
         */
        private String pid;
        private List<ChildrenBeanX> children;
        /**
         * select and click are separate flags with no rule tying them, so setting one never clears
         * the other. A picker that wants a single chosen province has to clear the other provinces
         * itself.
         */
        private boolean select;
        private boolean click;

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

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        /**
         * City level, with the same id, name, pid, children, select and click layout as DataBean.
         */
        public class ChildrenBeanX {

            private String id;
            private String name;
            private String pid;
            private List<ChildrenBean> children;
            private boolean select;
            private boolean click;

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

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }

            /**
             * District level, the leaf: it has no children list and no click flag, so only
             * isSelect and setSelect exist here.
             */
            public class ChildrenBean {

                private String id;
                private String name;
                private String pid;
                private boolean select;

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

                public String getPid() {
                    return pid;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
