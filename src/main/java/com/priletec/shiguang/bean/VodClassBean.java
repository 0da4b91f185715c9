/*
 * Maps the category screen's filters into six lists of id and name pairs, one list per JSON key.
 * Each nested type has the same two string fields but is a separate class, so a Year cannot be
 * passed where an Area is expected. A missing key leaves its list null rather than empty.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The filter lists of the category screen (/api/app/vodClass). */
public class VodClassBean {

    @SerializedName("type")
    private List<Type> type;
    /**
     * The JSON key is class, a Java keyword, so the field is named vodClass and the annotation
     * supplies the real key.
     */
    @SerializedName("class")
    private List<Class> vodClass;
    @SerializedName("area")
    private List<Area> area;
    @SerializedName("year")
    private List<Year> year;
    @SerializedName("lang")
    private List<Lang> lang;
    @SerializedName("sort")
    private List<Sort> sort;

    public List<Type> getType() {
        return type;
    }

    public List<Class> getVodClass() {
        return vodClass;
    }

    public List<Area> getArea() {
        return area;
    }

    public List<Year> getYear() {
        return year;
    }

    public List<Lang> getLang() {
        return lang;
    }

    public List<Sort> getSort() {
        return sort;
    }

    public static class Type {

        /**
         * id and name are raw JSON strings, and an entry that lacks either one leaves that field
         * null.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Inside VodClassBean this nested Class hides java.lang.Class, so code here that needs the
     * reflection type must write java.lang.Class in full.
     */
    public static class Class {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Area {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Year {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Lang {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Sort entries have the same id and name shape as the filter types above.
     */
    public static class Sort {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
