/*
 * Reads and writes one string under the "fridge-material" preference key, and returns the text
 * "[]" when nothing has been stored yet.
 */
package com.ixtero.gplus.util;

import com.ixtero.res.util.SpUtil;
import com.ixtero.gplus.app.GPlusApp;

//冰箱耗材
public class FridgeMaterialStore {
    public static String getFridgeMaterial(){
        return (String)SpUtil.get(GPlusApp.getContext(), "fridge-material", "[]");
    }
    public static void setFridgeMaterial(String fridgeMaterial){
        SpUtil.put(GPlusApp.getContext(), "fridge-material", fridgeMaterial);
    }
}
