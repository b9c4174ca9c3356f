/*
 * Builds the option lists for goods type, vehicle type, vehicle length and goods source from
 * paired string-array resources. Each SelectTypeEntity gets a category tag from TypeTags, a
 * display label and a value taken from the same array index. The find-goods variants put a
 * catch-all entry first, and getTypeEntityByValue maps a stored value back to its entry. Each
 * getter builds a fresh list, so callers may modify what they receive.
 */
package com.milavo.nstlines.dialog;

import com.milavo.nstlines.Entity.SelectTypeEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeData {
    public static List<SelectTypeEntity> getGoodsTypeDatas() {
        String type = TypeTags.TAG_SELECT_GOOD_TYPE;
        String[] goodsTypes = UIUtils.getStringArray(R.array.goods_type);
        String[] values = UIUtils.getStringArray(R.array.goods_type_value);
        return generateDataWithValue(type, goodsTypes, values);
    }

    public static List<SelectTypeEntity> getCarTypeDatas() {
        String type = TypeTags.TAG_SELECT_CAR_TYPE;
        String[] carTypes = UIUtils.getStringArray(R.array.car_type);
        String[] carTypesValue = UIUtils.getStringArray(R.array.car_type_value);
        return generateDataWithValue(type, carTypes, carTypesValue);
    }

    public static List<SelectTypeEntity> getFindGoodsCarTypeDatas() {
        // Inserting here changes no other caller's list, because getCarTypeDatas returns a new
        // one; the added "不限" (no limit) entry, valued "-1", lands at index 0 and shifts every
        // original entry down by one.
        List<SelectTypeEntity> datas = getCarTypeDatas();
        SelectTypeEntity entity = new SelectTypeEntity();
        entity.setType(TypeTags.TAG_SELECT_CAR_TYPE);
        entity.setContent("不限");
        entity.setValue("-1");
        datas.add(0, entity);
        return datas;
    }

    public static List<SelectTypeEntity> getCarLengthDatas() {
        String type = TypeTags.TAG_SELECT_LENGTH_TYPE;
        String[] carLengths = UIUtils.getStringArray(R.array.car_length);
        String[] values = UIUtils.getStringArray(R.array.car_length_value);
        return generateDataWithValue(type, carLengths, values);
    }

    public static List<SelectTypeEntity> getFindGoodsCarLengthDatas() {
        // Same pattern for lengths: a no-limit entry valued "-1" goes first.
        List<SelectTypeEntity> datas = getCarLengthDatas();
        SelectTypeEntity entity = new SelectTypeEntity();
        entity.setType(TypeTags.TAG_SELECT_LENGTH_TYPE);
        entity.setContent("不限");
        entity.setValue("-1");
        datas.add(0, entity);
        return datas;
    }

    public static List<SelectTypeEntity> getGoodsSourceTypeDatas() {
        String type = TypeTags.TAG_SELECT_GOOD_SOURCE_TYPE;
        String[] types = UIUtils.getStringArray(R.array.goods_source_type);
        String[] typesValues = UIUtils.getStringArray(R.array.goods_source_type_value);
        List<SelectTypeEntity> selectTypeEntities = new ArrayList<>();
        // Same index pairing as generateDataWithValue, written inline; the value array must be at
        // least as long as the label array.
        for (int i = 0; i < types.length; i++) {
            SelectTypeEntity entity = new SelectTypeEntity();
            entity.setType(type);
            entity.setContent(types[i]);
            entity.setValue(typesValues[i]);
            selectTypeEntities.add(entity);
        }
        return selectTypeEntities;
    }

    private static List<SelectTypeEntity> generateData(String type, String[] types) {
        List<SelectTypeEntity> selectTypeEntities = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            SelectTypeEntity entity = new SelectTypeEntity();
            entity.setType(type);
            entity.setContent(types[i]);
            // Values are positions, so labels {A, B, C} get the values "0", "1" and "2".
            entity.setValue(String.valueOf(i));
            selectTypeEntities.add(entity);
        }
        return selectTypeEntities;
    }

    /**
     * Linear scan returning the first entry whose value equals the argument; a null argument
     * matches nothing. An exception, such as from a null list or an entry with no value, is
     * printed and ends the search. The method never returns null: with no match it returns a
     * freshly constructed SelectTypeEntity.
     */
    public static SelectTypeEntity getTypeEntityByValue(List<SelectTypeEntity> datas, String value) {
        try {
            for (int i = 0; i < datas.size(); i++) {
                SelectTypeEntity entity = datas.get(i);
                if (entity.getValue().equals(value))
                    return entity;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return new SelectTypeEntity();
    }

    /**
     * Labels and values are paired by index, so with labels {X, Y} and values {"1", "3"}, Y gets
     * "3"; a values array shorter than the labels throws ArrayIndexOutOfBoundsException.
     */
    private static List<SelectTypeEntity> generateDataWithValue(String type, String[] types, String[] values) {
        List<SelectTypeEntity> selectTypeEntities = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            SelectTypeEntity entity = new SelectTypeEntity();
            entity.setType(type);
            entity.setContent(types[i]);
            entity.setValue(values[i]);
            selectTypeEntities.add(entity);
        }
        return selectTypeEntities;
    }

    /**
     * Category tags written into each entity's type field to mark which option list it belongs to.
     */
    public interface TypeTags {
        String TAG_SELECT_GOOD_TYPE = "select_good_type";
        String TAG_SELECT_CAR_TYPE = "select_car_type";
        String TAG_SELECT_LENGTH_TYPE = "select_car_length";
        String TAG_SELECT_TIME_TYPE = "select_time_type";
        String TAG_SELECT_GOOD_SOURCE_TYPE = "select_good_source_type";
    }
}
