/*
 * Carries one customer's eating habits to the server as a request object that cannot be changed
 * once built. Every value goes in once through the constructor and comes back out only through
 * getters, and there are no setters. The serializer reads the getters rather than the fields, so
 * each getter name becomes a JSON key. Int fields hold the yes/no style choices as numbers, and
 * String fields hold free text.
 */
package com.alvavia.amedia.bean.mine.eathabits;

/**
 * 保存饮食习惯请求体（fastjson 按 getter 写出），字段同 BeanEatingHabits.DataBean，另有 customerId；ehId 为空串表示新增
 */
public class BeanRequestEatingHabits {

    /**
     * Sent as a number, while the record id next to it travels as a string.
     */
    private int customerId;
    /**
     * When editing an existing record, pass its id through unchanged; an empty value here makes
     * the server create a second record instead of updating the first.
     */
    private String ehId;
    private String favoriteDiningPlace; //喜爱用餐地点
    private String favoriteDishes; //喜爱菜肴
    private String avoidFood; //忌口食物
    /**
     * An int rather than a boolean, so the serialized value is a number; this class gives no names
     * to particular values.
     */
    private int isAgainstDrinking; //是否抵触饮酒
    private String favoriteWineVarieties; //喜好酒水品种
    private String drinkingCapacity; //饮酒量
    private int isAgainstSmoking; //是否抵触吸烟
    private String favoriteCigaretteBrand; //喜好香烟品牌
    private int isLoveEatSnacks; //是否喜爱吃零食
    private String sancksType; //零食类型
    private String snacksBrand; //零食品牌
    private String snacksFlavor; //零食口味
    private int isLoveDrink; //是否喜爱饮料
    private String drinkType; //饮料类型
    private String drinkBrand; //饮料品牌
    private String drinkFlavor; //饮料口味

    /**
     * The eighteen arguments follow field order, and many neighbouring parameters are Strings, so
     * swapping two at a call site still compiles and sends text under the wrong key.
     */
    public BeanRequestEatingHabits(int customerId, String ehId, String favoriteDiningPlace, String favoriteDishes, String avoidFood, int isAgainstDrinking, String favoriteWineVarieties, String drinkingCapacity, int isAgainstSmoking, String favoriteCigaretteBrand, int isLoveEatSnacks, String sancksType, String snacksBrand, String snacksFlavor, int isLoveDrink, String drinkType, String drinkBrand, String drinkFlavor) {
        this.customerId = customerId;
        this.ehId = ehId;
        this.favoriteDiningPlace = favoriteDiningPlace;
        this.favoriteDishes = favoriteDishes;
        this.avoidFood = avoidFood;
        this.isAgainstDrinking = isAgainstDrinking;
        this.favoriteWineVarieties = favoriteWineVarieties;
        this.drinkingCapacity = drinkingCapacity;
        this.isAgainstSmoking = isAgainstSmoking;
        this.favoriteCigaretteBrand = favoriteCigaretteBrand;
        this.isLoveEatSnacks = isLoveEatSnacks;
        this.sancksType = sancksType;
        this.snacksBrand = snacksBrand;
        this.snacksFlavor = snacksFlavor;
        this.isLoveDrink = isLoveDrink;
        this.drinkType = drinkType;
        this.drinkBrand = drinkBrand;
        this.drinkFlavor = drinkFlavor;
    }

    /**
     * There are getters only, so a changed form needs a new instance rather than an update to this
     * one.
     */
    public int getCustomerId() {
        return customerId;
    }

    public String getEhId() {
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

    /**
     * The JSON key for this value comes from this getter's name exactly as spelled, so renaming it
     * changes the request the server receives.
     */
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
