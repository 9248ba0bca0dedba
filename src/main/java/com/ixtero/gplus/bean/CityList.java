/*
 * Keeps the city list and sorts it by pinyin in computePosition. setList stores the given
 * reference, so sorting also reorders the caller's list.
 */
package com.ixtero.gplus.bean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 城市列表（assets 中的 city.json）
 */
public class CityList {
    private List<City> list;

    /**
     * 按拼音排列城市，同一首字母的城市排在一起（列表按首字母分组显示）
     */
    public void computePosition() {
        if (list == null) {
            return;
        }
        // The comparison ignores case, so "Beijing" and "beijing" compare equal, and
        // Collections.sort is stable, so such ties keep their old order. An entry with null pinyin
        // becomes "" and sorts first.
        Collections.sort(list, new Comparator<City>() {
            @Override
            public int compare(City c1, City c2) {
                String p1 = c1.getPinyin() == null ? "" : c1.getPinyin();
                String p2 = c2.getPinyin() == null ? "" : c2.getPinyin();
                return p1.compareToIgnoreCase(p2);
            }
        });
    }

    public List<City> getList() {
        return list;
    }

    public void setList(List<City> list) {
        this.list = list;
    }
}
