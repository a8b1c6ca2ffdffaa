/*
 * Base for drawee views that use a GenericDraweeHierarchy. Every constructor except the hierarchy
 * one calls the subclass's init after the parent constructor, passing null attributes in the
 * single-argument case. init runs before the subclass's own field initializers and constructor
 * body.
 */
package com.c.a.a;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

abstract public class  BaseDraweeView extends DraweeView<GenericDraweeHierarchy> {
    
    public BaseDraweeView(Context context) {
        super(context);
        this.init(context,null);
    }

    public BaseDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context,attrs);
    }

    public BaseDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context,attrs);
    }

    /**
     * Delegates to the four-argument parent constructor, available only from API level 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context,attrs);
    }

    /**
     * Skips init, so subclasses built this way get only the supplied hierarchy.
     */
    public BaseDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        this.setHierarchy(hierarchy);
    }
    
    abstract public void init(Context context, AttributeSet attrs);
}
