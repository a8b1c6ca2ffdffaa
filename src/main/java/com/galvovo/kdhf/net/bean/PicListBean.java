/*
 * Plain data holder for a picture-list payload: a type, title, notice text, picture limit and a
 * list of PicInfo entries, each behind a getter and setter with no checks.
 */
package com.galvovo.kdhf.net.bean;

import java.util.List;

public class PicListBean
{

    private String type;
    private String title;
    private String notice;
    /**
     * Being an int, this reads 0 until setMax_pictures is called.
     */
    private int max_pictures;
    private List<PicInfo> data;

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getNotice()
    {
        return notice;
    }

    public void setNotice(String notice)
    {
        this.notice = notice;
    }

    public int getMax_pictures()
    {
        return max_pictures;
    }

    public void setMax_pictures(int max_pictures)
    {
        this.max_pictures = max_pictures;
    }

    public List<PicInfo> getData()
    {
        // Returns the stored reference itself, which is null until setData runs.
        return data;
    }

    public void setData(List<PicInfo> data)
    {
        this.data = data;
    }


}
