/*
 * Loads and edits a customer's eating habits: dining place, dishes, foods to avoid, and four
 * yes/no questions about drinking, smoking, snacks and beverages, each with its own detail fields.
 * initData requests the stored record by customerId, and success copies it into fields and views.
 * switchType's dialog flips one flag and shows or hides that question's detail block, and the
 * bar's save action gathers everything into a BeanRequestEatingHabits. The flags have opposite
 * polarity: 1 hides the drinking and smoking details but shows the snack and beverage details. A
 * code-200 reply to the save closes the screen.
 */
package com.alvavia.amedia.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.mine.eathabits.BeanEatingHabits;
import com.alvavia.amedia.bean.mine.eathabits.BeanRequestEatingHabits;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.DialogSwitchPhotoMode;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.StringUtils;

/**
 * @describe 饮食习惯
 */
public class ActivityEatingHabits extends BaseActivity {

    @Find(R.id.et_place)
    EditText et_place;//喜爱用餐地点
    @Find(R.id.et_like_dishes)
    EditText et_like_dishes;//喜爱菜肴
    @Find(R.id.et_taboo_food)
    EditText et_taboo_food;//忌口食物
    @Find(R.id.et_alcohol_brand)
    EditText et_alcohol_brand;//喜爱酒水品牌
    @Find(R.id.et_alcohol_amount)
    EditText et_alcohol_amount;//能喝多少
    @Find(R.id.et_cigarette_brand)
    EditText et_cigarette_brand;//喜爱香烟品牌

    @Find(R.id.tv_alcohol)
    TextView tv_alcohol;//是否反对喝酒
    @Find(R.id.layout_is_oppose_alcohol)
    LinearLayout layout_is_oppose_alcohol;//是否反对喝酒布局

    @Find(R.id.tv_cigarette)
    TextView tv_cigarette;//是否反对吸烟
    @Find(R.id.layout_is_oppose_cigarette)
    LinearLayout layout_is_oppose_cigarette;//是否反对吸烟

    @Find(R.id.tv_snacks)
    TextView tv_snacks;//是否喜爱零食
    @Find(R.id.layout_is_like_snacks)
    LinearLayout layout_is_like_snacks;//是否喜爱零食
    @Find(R.id.et_snacks_type)
    EditText et_snacks_type;//零食种类
    @Find(R.id.et_snacks_brand)
    EditText et_snacks_brand;//零食品牌
    @Find(R.id.et_snacks_taste)
    EditText et_snacks_taste;//零食口味

    @Find(R.id.tv_beverage)
    TextView tv_beverage;//是否喜爱饮料
    @Find(R.id.layout_is_like_beverage)
    LinearLayout layout_is_like_beverage;//是否喜爱饮料
    @Find(R.id.et_beverage_type)
    EditText et_beverage_type;//饮料种类
    @Find(R.id.et_beverage_brand)
    EditText et_beverage_brand;//饮料品牌
    @Find(R.id.et_beverage_taste)
    EditText et_beverage_taste;//饮料口味
    /**
     * Detail blocks shown or hidden by the matching flag. Their EditTexts keep their text while
     * hidden.
     */
    @Find(R.id.layout_alcohol)
    LinearLayout layout_alcohol;
    @Find(R.id.layout_cigarette)
    LinearLayout layout_cigarette;
    @Find(R.id.layout_snacks)
    LinearLayout layout_snacks;
    @Find(R.id.layout_beverage)
    LinearLayout layout_beverage;

    /**
     * success uses these request codes to tell the save reply from the load reply.
     */
    private final static int HTTP_EDIT_MY_EATING_HABITS = 1;//完善个人饮食习惯信息接口
    private final static int HTTP_HABITS_GET_MYINFO = 2;//获取饮食习惯详情

    //-------------------------网络请求字段-------------------------
    private int customerId=0;//用户ID
    /**
     * Filled from the loaded record. Until that load succeeds it stays "", so a save sent earlier
     * carries an empty id.
     */
    private String ehId="";//饮食习惯表id
    private String favoriteDiningPlace="";//喜爱用餐地点
    private String favoriteDishes="";//喜爱菜肴
    private String avoidFood="";//忌口食物
    /**
     * 1 means the customer is against drinking, which hides layout_alcohol; 0 shows it.
     */
    private int isAgainstDrinking=0;//是否抵触饮酒
    private String favoriteWineVarieties="";//喜好酒水品种
    private String drinkingCapacity="";//饮酒量
    /**
     * Same polarity as isAgainstDrinking: 1 hides layout_cigarette.
     */
    private int isAgainstSmoking=0;//是否抵触吸烟
    private String favoriteCigaretteBrand="";//喜好香烟品牌
    /**
     * Starts at 1 (likes snacks), so if the load returns no data the save sends 1 unless the user
     * changes it.
     */
    private int isLoveEatSnacks=1;//是否喜爱吃零食
    private String sancksType="";//零食类型
    private String snacksBrand="";//零食品牌
    private String snacksFlavor="";//零食口味
    /**
     * Starts at 1 like isLoveEatSnacks; 1 shows layout_beverage.
     */
    private int isLoveDrink=1;//是否喜饮料
    private String drinkType="";//饮料种类
    private String drinkBrand="";//饮料品牌
    private String drinkFlavor="";//饮料口味

    @Override
    public void onClick(View v) {
        // Each question row maps to a position from 1 to 4 that switchType uses to pick which flag
        // and views to change.
        switch (v.getId()){
            case R.id.layout_is_oppose_alcohol://反对饮酒
                switchType(1);
                break;
            case R.id.layout_is_oppose_cigarette://反对吸烟
                switchType(2);
                break;
            case R.id.layout_is_like_snacks://喜爱零食
                switchType(3);
                break;
            case R.id.layout_is_like_beverage://喜爱饮料
                switchType(4);
                break;
        }
    }

    /**
     * HTTP返回成功回调（可以根据code扩展不同情况）
     *
     * @param requestCode 切换标识码
     * @param response
     */
    @Override
    public void success(int requestCode, String response) {
        if(requestCode==HTTP_EDIT_MY_EATING_HABITS){//完善饮食习惯
            BeanSuccess bean=new Gson().fromJson(response, BeanSuccess.class);
            // A failed save shows the server message and leaves the screen open with the user's
            // input.
            if(bean.getCode()!=200){
                CentralToastUtil.error(bean.getMsg());
                return;
            }
            CentralToastUtil.info(getResources().getString(R.string.currency_update_success));

            finish();

        } else if(requestCode==HTTP_HABITS_GET_MYINFO){//获取饮食习惯信息
            BeanEatingHabits bean=new Gson().fromJson(response, BeanEatingHabits.class);
            if(bean.getCode()!=200){
                CentralToastUtil.error(bean.getMsg());
                return;
            }
            BeanEatingHabits.DataBean dataBean=bean.getData();
            // With no stored record, every field keeps its initial value and ehId stays empty.
            if(dataBean==null){
                return;
            }

            // Appending "" turns whatever getEhId returns into the String form the request takes.
            ehId=dataBean.getEhId()+"";
            favoriteDiningPlace=dataBean.getFavoriteDiningPlace();
            favoriteDishes=dataBean.getFavoriteDishes();
            avoidFood=dataBean.getAvoidFood();
            et_place.setText(favoriteDiningPlace);//喜爱用餐地点
            et_like_dishes.setText(favoriteDishes);//喜爱菜肴
            et_taboo_food.setText(avoidFood);//忌口食物

            isAgainstDrinking=dataBean.getIsAgainstDrinking();
            // Visibility and label both come from the same flag, so a reload and a dialog choice
            // give the same view: 0 shows the details with "no", 1 hides them with "yes".
            layout_alcohol.setVisibility(isAgainstDrinking==0?View.VISIBLE:View.GONE);
            favoriteWineVarieties=dataBean.getFavoriteWineVarieties();
            drinkingCapacity=dataBean.getDrinkingCapacity();
            tv_alcohol.setText(isAgainstDrinking==0?R.string.currency_btn_text_no:R.string.currency_btn_text_yes);
            et_alcohol_brand.setText(favoriteWineVarieties);//喜爱酒水品牌
            et_alcohol_amount.setText(drinkingCapacity);//能喝多少

            isAgainstSmoking=dataBean.getIsAgainstSmoking();
            layout_cigarette.setVisibility(isAgainstSmoking==0?View.VISIBLE:View.GONE);
            favoriteCigaretteBrand=dataBean.getFavoriteCigaretteBrand();
            tv_cigarette.setText(isAgainstSmoking==0?R.string.currency_btn_text_no:R.string.currency_btn_text_yes);
            et_cigarette_brand.setText(favoriteCigaretteBrand);//喜爱香烟品牌

            isLoveEatSnacks=dataBean.getIsLoveEatSnacks();
            // For snacks the test is ==1, so only exactly 1 shows the details; any other value
            // hides them and shows the "no" label.
            layout_snacks.setVisibility(isLoveEatSnacks==1?View.VISIBLE:View.GONE);
            sancksType=dataBean.getSancksType();
            snacksBrand=dataBean.getSnacksBrand();
            snacksFlavor=dataBean.getSnacksFlavor();
            tv_snacks.setText(isLoveEatSnacks==1?R.string.currency_btn_text_yes:R.string.currency_btn_text_no);
            et_snacks_type.setText(sancksType);//零食种类
            et_snacks_brand.setText(snacksBrand);//零食品牌
            et_snacks_taste.setText(snacksFlavor);//零食口味

            isLoveDrink=dataBean.getIsLoveDrink();
            // Same rule as snacks: only exactly 1 shows the beverage details.
            layout_beverage.setVisibility(isLoveDrink==1?View.VISIBLE:View.GONE);
            drinkType=dataBean.getDrinkType();
            drinkBrand=dataBean.getDrinkBrand();
            drinkFlavor=dataBean.getDrinkFlavor();
            tv_beverage.setText(isLoveDrink==1?R.string.currency_btn_text_yes:R.string.currency_btn_text_no);
            et_beverage_type.setText(drinkType);//饮料种类
            et_beverage_brand.setText(drinkBrand);//饮料品牌
            et_beverage_taste.setText(drinkFlavor);//饮料口味

        }
    }

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Defaults to 0 when the caller passes no extra. The same id is used for both the load and
        // the save.
        customerId=getIntent().getIntExtra("customerId", 0);
        setBarTitle(getResources().getString(R.string.mine_eating_habits));
        layout_is_oppose_alcohol.setOnClickListener(this);
        layout_is_oppose_cigarette.setOnClickListener(this);
        layout_is_like_snacks.setOnClickListener(this);
        layout_is_like_beverage.setOnClickListener(this);
        // Saving reads every EditText at click time rather than tracking edits as they happen.
        setBarRightTitle(getResources().getString(R.string.currency_btn_text_save), view -> {
            favoriteDiningPlace=StringUtils.getInstance().getText(et_place);
            favoriteDishes=StringUtils.getInstance().getText(et_like_dishes);
            avoidFood=StringUtils.getInstance().getText(et_taboo_food);
            // Details of a hidden section are sent empty even though the hidden box may still hold
            // text. For example, with isAgainstDrinking 1, both alcohol fields go out as "" while
            // their boxes keep the old values.
            favoriteWineVarieties=isAgainstDrinking==1?"":StringUtils.getInstance().getText(et_alcohol_brand);
            drinkingCapacity=isAgainstDrinking==1?"":StringUtils.getInstance().getText(et_alcohol_amount);
            favoriteCigaretteBrand=isAgainstSmoking==1?"":StringUtils.getInstance().getText(et_cigarette_brand);
            // The snack and beverage tests are ==0 while the drinking and smoking tests are ==1,
            // matching each flag's polarity; both cases blank the hidden section.
            sancksType=isLoveEatSnacks==0?"":StringUtils.getInstance().getText(et_snacks_type);
            snacksBrand=isLoveEatSnacks==0?"":StringUtils.getInstance().getText(et_snacks_brand);
            snacksFlavor=isLoveEatSnacks==0?"":StringUtils.getInstance().getText(et_snacks_taste);
            drinkType=isLoveDrink==0?"":StringUtils.getInstance().getText(et_beverage_type);
            drinkBrand=isLoveDrink==0?"":StringUtils.getInstance().getText(et_beverage_brand);
            drinkFlavor=isLoveDrink==0?"":StringUtils.getInstance().getText(et_beverage_taste);
            // The arguments are positional and must follow the constructor's order. Swapping two
            // String arguments would still compile but send wrong data.
            BeanRequestEatingHabits beanRequest=new BeanRequestEatingHabits(customerId,ehId,favoriteDiningPlace,favoriteDishes,avoidFood,isAgainstDrinking,favoriteWineVarieties,drinkingCapacity
                    ,isAgainstSmoking,favoriteCigaretteBrand,isLoveEatSnacks,sancksType,snacksBrand,snacksFlavor
                    ,isLoveDrink,drinkType,drinkBrand,drinkFlavor);
            apiCenter(getApiService().habitsEditMyInfoStaff(beanRequest), HTTP_EDIT_MY_EATING_HABITS);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // customerId is read in initView, so that must run first or the load asks for customer 0.
        apiCenter(getApiService().habitsGetMyinfoStaff(customerId), HTTP_HABITS_GET_MYINFO);
    }

    /**
     * HTTP返回错误回调（可以根据异常信息id扩展不同情况）
     *
     * @param requestCode 切换标识码
     * @param e 异常信息
     */
    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {}

    /**
     * 布局文件
     *
     * @return
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_eating_habits;
    }

    /**
     * 切换显示
     */
    private void switchType(int position){
        // The first button, relabelled "是", always sets the chosen flag to 1 and the second, "否",
        // sets it to 0. Whether 1 shows or hides the details depends on the position.
        new DialogSwitchPhotoMode(this,R.style.DialogTheme).replaceLookPhotoText("是")
                .replaceUpdatePhotoText("否")
                .setOnLookHighPhotoListener(view -> {
                    switch (position){
                        case 1://反对饮酒
                            // Against drinking: the alcohol details are hidden.
                            isAgainstDrinking=1;
                            layout_alcohol.setVisibility(View.GONE);
                            tv_alcohol.setText(R.string.currency_btn_text_yes);
                            break;
                        case 2://反对吸烟
                            isAgainstSmoking=1;
                            layout_cigarette.setVisibility(View.GONE);
                            tv_cigarette.setText(R.string.currency_btn_text_yes);
                            break;
                        case 3://喜爱零食
                            // Likes snacks: the same button shows the details, the reverse of
                            // positions 1 and 2.
                            isLoveEatSnacks=1;
                            layout_snacks.setVisibility(View.VISIBLE);
                            tv_snacks.setText(R.string.currency_btn_text_yes);
                            break;
                        case 4://喜爱饮料
                            isLoveDrink=1;
                            layout_beverage.setVisibility(View.VISIBLE);
                            tv_beverage.setText(R.string.currency_btn_text_yes);
                            break;
                    }
                })
                .setOnUpdatePhotoListener(view -> {
                    switch (position){
                        case 1://反对饮酒
                            // Not against drinking: the details come back with whatever text they
                            // held before.
                            isAgainstDrinking=0;
                            layout_alcohol.setVisibility(View.VISIBLE);
                            tv_alcohol.setText(R.string.currency_btn_text_no);
                            break;
                        case 2://反对吸烟
                            isAgainstSmoking=0;
                            layout_cigarette.setVisibility(View.VISIBLE);
                            tv_cigarette.setText(R.string.currency_btn_text_no);
                            break;
                        case 3://喜爱零食
                            // Does not like snacks: the details are hidden, and save will send
                            // them as "".
                            isLoveEatSnacks=0;
                            layout_snacks.setVisibility(View.GONE);
                            tv_snacks.setText(R.string.currency_btn_text_no);
                            break;
                        case 4://喜爱饮料
                            isLoveDrink=0;
                            layout_beverage.setVisibility(View.GONE);
                            tv_beverage.setText(R.string.currency_btn_text_no);
                            break;
                    }
                })
                .show();
    }
}
