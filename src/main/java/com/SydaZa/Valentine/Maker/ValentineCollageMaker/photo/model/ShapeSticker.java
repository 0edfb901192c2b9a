/*
 * Holds one sticker category, made of a name, an image string and two lists of IOperation items.
 * The getters return the stored lists themselves and the setters replace them, so a caller that
 * edits a returned list changes this object.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.model;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

import java.util.ArrayList;

public class ShapeSticker {
    /**
     * Both lists start empty rather than null, so a new object can be iterated without a null
     * check, though a setter may still store null.
     */
    public ArrayList<IOperation> arrayListThumbURLs=new ArrayList<IOperation>();
    public ArrayList<IOperation> arrayListFullImageArray =new ArrayList<IOperation>();
    /**
     * Both strings start as empty strings rather than null.
     */
    public String categoryName="",categoryImage="";

    public ArrayList<IOperation> getArrayListThumbURLs()
    {
        return arrayListThumbURLs;
    }
    public void setArrayListThumbURLs(ArrayList<IOperation> arrayListThumbURLs)
    {
        this.arrayListThumbURLs = arrayListThumbURLs;
    }
    public ArrayList<IOperation> getArrayListFullImageArray()
    {
        return arrayListFullImageArray;
    }
    public void setArrayListFullImageArray(ArrayList<IOperation> arrayListFullImageArray)
    {
        this.arrayListFullImageArray = arrayListFullImageArray;
    }

    public String getCategoryName()
    {
        return categoryName;
    }
    public void setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
    }
    public String getCategoryImage()
    {
        return categoryImage;
    }
    public void setCategoryImage(String categoryImage)
    {
        this.categoryImage = categoryImage;
    }
}
