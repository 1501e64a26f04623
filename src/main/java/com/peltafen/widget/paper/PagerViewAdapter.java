/*
 * Feeds a ViewPager from a fixed list of BaseDialogView pages. Each page's dialog object is the
 * key the pager holds. Its view is built on demand and added to or removed from the container, and
 * its title becomes the page title.
 */
package com.peltafen.widget.paper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.peltafen.base.base.BaseDialogView;

import java.util.ArrayList;

public class PagerViewAdapter  extends PagerAdapter {
    private ArrayList<BaseDialogView> pages;

    public PagerViewAdapter(ArrayList<BaseDialogView> pages){
        this.pages = pages;
    }

    /**
     * Return the number of pages
     */
    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key is always a dialog from instantiateItem, so a match means the view is that
        // dialog's current view.
        try{
            BaseDialogView dialog = (BaseDialogView)o;
            return view == dialog.getView();
        }catch(ClassCastException e){
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        BaseDialogView dialog = pages.get(pos);
        // createView runs each time the pager needs this page, before the page's view is attached.
        dialog.createView();
        container.addView(dialog.getView(), 0);
        return dialog;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try{
            BaseDialogView dialog = (BaseDialogView)object;
            container.removeView(dialog.getView());
        }catch(ClassCastException e){
            e.printStackTrace();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        BaseDialogView dialog = pages.get(position);
        return dialog.getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    public Object getPage(int position) {
        return pages.get(position);
    }
}
