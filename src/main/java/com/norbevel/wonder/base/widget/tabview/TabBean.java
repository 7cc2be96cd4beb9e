/*
 * TabBean holds one tab's text, image id or URL, and its two-state background and text colours;
 * getList builds one bean per text, taking the i-th entry of each optional array.
 */
package com.norbevel.wonder.base.widget.tabview;

import com.norbevel.wonder.base.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class TabBean {
    public String tabText;
    /**
     * Any value set here stays unless getList or the caller overwrites it.
     */
    public int tabImageId = -10086;
    public String tabImageUrl;
    /**
     * Two resource ids: index 0 is used when the tab is selected and index 1 when it is not.
     */
    public Integer[] tabBackground;
    public Integer[] tabTextColor;

    /**
     * tabTexts sets the count; every other array may be empty and is then skipped, but if it has
     * entries it needs at least tabTexts.length of them, or the loop indexes past its end.
     */
    public static List<TabBean> getList(String[] tabTexts, Integer[] tabIds, String[] tabImageUrls, Integer[][] tabBackgrounds, Integer[][] tabTextColors) {
        List<TabBean> list = new ArrayList<>();
        for (int i = 0; i < tabTexts.length; i++) {
            TabBean tab = new TabBean();
            tab.tabText = tabTexts[i];
            if (!EmptyUtil.isEmpty(tabIds))
                tab.tabImageId = tabIds[i];
            if (!EmptyUtil.isEmpty(tabImageUrls))
                tab.tabImageUrl = tabImageUrls[i];
            if (!EmptyUtil.isEmpty(tabBackgrounds))
                tab.tabBackground = tabBackgrounds[i];
            if (!EmptyUtil.isEmpty(tabTextColors))
                tab.tabTextColor = tabTextColors[i];
            list.add(tab);
        }
        return list;
    }
}
