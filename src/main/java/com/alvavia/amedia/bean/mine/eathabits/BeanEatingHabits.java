/*
 * Maps the eating-habits profile: one DataBean with its id, free-text preferences and four yes/no
 * answers stored as ints. Each flag heads a group of detail fields. Drinking goes with wine
 * varieties and capacity, smoking with cigarette brand, and snacks and drinks each with type,
 * brand and flavor. Because data is null when no record exists, callers must check it before
 * reading any field. A null data there means a first-time entry rather than an error.
 */
package com.alvavia.amedia.bean.mine.eathabits;

/**
 * 饮食习惯
 * {"code":200,"msg":"","data":{"ehId":1,"favoriteDiningPlace":"","favoriteDishes":"","avoidFood":"","isAgainstDrinking":0,
 * "favoriteWineVarieties":"","drinkingCapacity":"","isAgainstSmoking":0,"favoriteCigaretteBrand":"","isLoveEatSnacks":1,
 * "sancksType":"","snacksBrand":"","snacksFlavor":"","isLoveDrink":1,"drinkType":"","drinkBrand":"","drinkFlavor":""}}
 * 没有记录时 data 为 null。
 */
public class BeanEatingHabits {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * ehId is 0 when the JSON has no ehId; that is the int default, not a real id.
         */
        private int ehId;
        private String favoriteDiningPlace; //喜爱用餐地点
        private String favoriteDishes; //喜爱菜肴
        private String avoidFood; //忌口食物
        /**
         * The flags are ints from the JSON, 0 or 1 in the sample. Nothing here maps them to
         * booleans or limits them to those two values.
         */
        private int isAgainstDrinking; //是否抵触饮酒
        private String favoriteWineVarieties; //喜好酒水品种
        private String drinkingCapacity; //饮酒量
        private int isAgainstSmoking; //是否抵触吸烟
        private String favoriteCigaretteBrand; //喜好香烟品牌
        private int isLoveEatSnacks; //是否喜爱吃零食
        /**
         * The key is spelled sancksType and the getter getSancksType matches it, so renaming
         * either one breaks the JSON mapping.
         */
        private String sancksType; //零食类型
        private String snacksBrand; //零食品牌
        private String snacksFlavor; //零食口味
        private int isLoveDrink; //是否喜爱饮料
        private String drinkType; //饮料类型
        private String drinkBrand; //饮料品牌
        private String drinkFlavor; //饮料口味

        public int getEhId() {
            return ehId;
        }

        public String getFavoriteDiningPlace() {
            return favoriteDiningPlace;
        }

        public String getFavoriteDishes() {
            return favoriteDishes;
        }

        public String getAvoidFood() {
            return avoidFood;
        }

        public int getIsAgainstDrinking() {
            return isAgainstDrinking;
        }

        public String getFavoriteWineVarieties() {
            return favoriteWineVarieties;
        }

        public String getDrinkingCapacity() {
            return drinkingCapacity;
        }

        public int getIsAgainstSmoking() {
            return isAgainstSmoking;
        }

        public String getFavoriteCigaretteBrand() {
            return favoriteCigaretteBrand;
        }

        public int getIsLoveEatSnacks() {
            return isLoveEatSnacks;
        }

        public String getSancksType() {
            return sancksType;
        }

        public String getSnacksBrand() {
            return snacksBrand;
        }

        public String getSnacksFlavor() {
            return snacksFlavor;
        }

        public int getIsLoveDrink() {
            return isLoveDrink;
        }

        public String getDrinkType() {
            return drinkType;
        }

        public String getDrinkBrand() {
            return drinkBrand;
        }

        public String getDrinkFlavor() {
            return drinkFlavor;
        }
    }
}
