package com.yj.ecard.publics.util;

/**
 * Texts of the profile options (sex, marriage, age, income, occupation, fields of interest). An
 * option id is its index in the lists below; 0 means not filled in.
 */
public class ProfileOptionUtils {

    /** Shown for 0 and for an id outside a list. */
    public static final String NOT_SET = "未填写";

    /**
     * The index is the stored id, so reordering or inserting into any list changes what stored ids
     * mean. Only append.
     */
    public static final String[] SEX = {NOT_SET, "男", "女"};

    public static final String[] MARRIAGE = {NOT_SET, "未婚", "已婚"};

    public static final String[] AGE = {NOT_SET, "18岁以下", "18-25岁", "26-30岁", "31-40岁",
            "41-50岁", "50岁以上"};

    public static final String[] INCOME = {NOT_SET, "2000元以下", "2000-4000元", "4000-6000元",
            "6000-10000元", "10000元以上"};

    public static final String[] OCCUPATION = {NOT_SET, "学生", "企业职员", "公务员/事业单位",
            "个体经营", "自由职业", "其他"};

    /** Fields of interest; a profile holds several of them as a comma list of ids, e.g. "1,3". */
    public static final String[] FIELD = {NOT_SET, "餐饮美食", "服装鞋包", "数码家电", "美容护肤",
            "母婴用品", "家居生活", "旅游出行", "汽车", "教育培训", "其他"};

    public static String getSexText(int id) {
        return textOf(SEX, id);
    }

    public static String getMarriageText(int id) {
        return textOf(MARRIAGE, id);
    }

    public static String getAgeText(int id) {
        return textOf(AGE, id);
    }

    public static String getIncomeText(int id) {
        return textOf(INCOME, id);
    }

    public static String getOccupationText(int id) {
        return textOf(OCCUPATION, id);
    }

    public static String getFieldText(int id) {
        return textOf(FIELD, id);
    }

    private static String textOf(String[] texts, int id) {
        // 0, negative ids and ids past the end all give NOT_SET. getSexText(3) is NOT_SET because
        // SEX has 3 entries.
        if (id <= 0 || id >= texts.length) {
            return NOT_SET;
        }
        return texts[id];
    }
}
