/*
 * Lets the user set a birthday and a zodiac sign through two wheel pickers. Clicking the birthday
 * or zodiac rows opens the matching picker. A picked date is turned into an age shown in ageText,
 * and a picked sign is written to zodiacText. The pickers are built in onCreate, and the text
 * views are looked up in initDo. Those views are used only inside the pick listeners, so they must
 * be bound before the user picks anything.
 */
package com.jaltarel.gchat.ui.activity;

import dateutil.AgeCalculator;
import app.imagepicker.DatePickerHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;

import pickerstyle.PickerStyleConfig;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BirthDayActivity extends BaseActivity {
    public DatePicker datePicker;
    public OptionPicker zodiacPicker;
    public TextView zodiacText;//星座
    public TextView ageText;//年龄

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        setTitle("生日");
        setTitleRightText("保存", com.netease.nim.uikit.R.color.pink);
        initDatePicker();
        initZodiacPicker();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_birthday;
    }

    @Override
    public View getContentView() {
        return null;
    }

    /**
     * The helper supplies the picker's configuration; this method only attaches the listener that
     * turns the picked date into an age.
     */
    public final void initDatePicker() {
        datePicker = DatePickerHelper.createDatePicker(this);
        datePicker.getWheelLayout();
        datePicker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // The date string is built without zero padding, e.g. 1995, 3, 7 becomes
                // "1995-3-7", and AgeCalculator's result is shown followed by 岁.
                ageText.setText(String.format("%s岁", AgeCalculator.calculate(String.format("%s-%s-%s", year, month, day))));

            }
        });
    }

    public final void initZodiacPicker() {
        Locale currentLocale = Locale.getDefault();
        String displayLanguage = currentLocale.getDisplayLanguage();
        // getDisplayLanguage returns the language name in the default locale's own language, so
        // only a Chinese locale yields a name containing 中文; every other locale gets the English
        // list.
        boolean zh = displayLanguage.contains("中文");
        // Both arrays list the same twelve signs in the same order, starting from Aquarius, so a
        // position means the same sign in either language.
        String[] zodiacArr = zh ?
                new String[]{"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
                        "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座",} :
                new String[]{
                        "Aquarius", "Pisces", "Aries", "Taurus",
                        "Gemini", "Cancer", "Leo", "Virgo",
                        "Libra", "Scorpio", "Sagittarius", "Capricorn",};
        List<String> zodiacList = new ArrayList<>();
        Collections.addAll(zodiacList, zodiacArr);
        zodiacPicker = new OptionPicker(this);
        zodiacPicker.setData(zodiacList);
        zodiacPicker.setTitle(zh ? "请选择" : "Please pick");
        OptionWheelLayout wheelLayout = zodiacPicker.getWheelLayout();
        wheelLayout.setCyclicEnabled(true);
        wheelLayout.setTextColor(getResources().getColor(R.color.gray));
        wheelLayout.setSelectedTextColor(getResources().getColor(R.color.colorAccent));
        // These calls set colours on the shared PickerStyleConfig singleton instance, not on this
        // picker alone.
        PickerStyleConfig.getInstance().setTextColor(getResources().getColor(R.color.gray));
        PickerStyleConfig.getInstance().setTitleTextColor(getResources().getColor(R.color.black));
        PickerStyleConfig.getInstance().setButtonTextColor(getResources().getColor(R.color.black));
        PickerStyleConfig.getInstance().setSelectedTextColor(getResources().getColor(R.color.colorAccent));

        // Position 7 in either list is Virgo (处女座), so the wheel opens on Virgo.
        zodiacPicker.setDefaultPosition(7);
        zodiacPicker.setCanceledOnTouchOutside(true);
        // Fires only when the user confirms; the item is the chosen sign string.
        zodiacPicker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                zodiacText.setText((CharSequence) item);
            }
        });
        // Fires while the wheel scrolls and shows the current sign in the title, replacing the
        // "Please pick" prompt.
        wheelLayout.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                zodiacPicker.setTitle((CharSequence) item);
            }
        });
    }

    @Override
    public void initDo() {
        // The age view ID comes from another module's R class and tv_zodiac from this app's R;
        // both must exist in activity_birthday.
        ageText = findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age);
        zodiacText = findViewById(R.id.tv_zodiac);
    }

    @Override
    public void initView() {

    }

    /**
     * The null checks skip a click that happens before the pickers are built.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_birthday:
                if (null != datePicker) {
                    datePicker.show();
                }
                break;
            case R.id.ll_zodiac:
                if (null != zodiacPicker) {
                    zodiacPicker.show();
                }
                break;
        }
    }
}
