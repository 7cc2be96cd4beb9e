/*
 * Keeps a grid of square image slots in a QuickAdapter, appending an add placeholder while there
 * are fewer than MAX_COUNT (8) entries, so the grid holds at most 7 images plus the placeholder,
 * or 8 images. convert records each item's position, and setItem later uses it to replace the
 * tapped slot. getList strips the placeholder for callers, and remove puts it back when a slot
 * frees up.
 */
package com.norbevel.wonder.index.user.adapter;

import android.content.Context;
import android.view.View;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.index.user.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class EditAdapter extends QuickAdapter<ImageInfo> {

    public static final int TYPE_EDIT_AVATAR = 0;
    public static final int TYPE_EDIT_PRODUCTION = 1;
    public static final int TYPE_EDIT = 0;
    public static final int TYPE_ADD = 1;
    private static final int MAX_COUNT = 8;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Set to TYPE_EDIT_AVATAR or TYPE_EDIT_PRODUCTION by the constructor; it is only passed back
     * through the click listener.
     */
    private int mType = 0;

    public EditAdapter(Context context, int type) {
        super(context, R.layout.card_add_item);
        mType = type;
        add(getAddItem());
    }

    // 刷新集合
    public void setList(List<ImageInfo> list) {
        clear();
        addAll(list);
        // Counted after the new images are added: 7 images get a placeholder, 8 or more get none.
        if (getCount() < MAX_COUNT) {
            add(getAddItem());
        }
        notifyDataSetChanged();
    }

    public void setItem(ImageInfo bean) {
        getData().set(bean.position, bean);
        // Replacing the placeholder turns it into an image, so a new placeholder is appended while
        // room remains. For example, [img, add] with position 1 gives [img, bean, add]. At 8
        // entries the last slot becomes an image and no placeholder follows.
        if (bean.position == getCount() - 1 && getCount() < MAX_COUNT) {
            add(getAddItem());
        }
        notifyDataSetChanged();
    }


    private ImageInfo getAddItem() {
        ImageInfo bean = new ImageInfo();
        bean.type = TYPE_ADD;
        bean.img = "res:///2130903066";
        return bean;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final ImageInfo item) {
        // Positions are refreshed on every bind, so setItem replaces the slot that was tapped.
        item.position = helper.getPosition();
        BaseSimpleDraweeView avatarIV = helper.getView(R.id.avatarIV);
        avatarIV.setAspectRatio(1.0f);
        avatarIV.resize(item.img);
        avatarIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(mType, item);
                }
            }
        });
    }

    //获取集合（不含添加项）
    @SuppressWarnings("unchecked")
    public List<ImageInfo> getList() {
        // When the last entry is the placeholder, a copy without it is returned; otherwise the
        // backing data itself is returned.
        if (getData().get(getData().size() - 1).type == TYPE_ADD) {
            List<ImageInfo> list = new ArrayList<>(getData());
            list.remove(list.size() - 1);
            return list;
        }
        return getData();
    }

    @Override
    public void remove(int index) {
        super.remove(index);
        // For example, with 8 images and no placeholder, removing one leaves 7, so the placeholder
        // is appended again; when the placeholder is already last, nothing is added.
        if (getCount() < MAX_COUNT) {
            if (getData().get(getCount() - 1).type != TYPE_ADD) {
                add(getAddItem());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onClick(int type, ImageInfo item);
    }
}
