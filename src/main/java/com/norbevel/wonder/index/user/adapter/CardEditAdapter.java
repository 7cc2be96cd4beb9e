package com.norbevel.wonder.index.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.index.user.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片编辑器
 */
public class CardEditAdapter extends RecyclerView.Adapter<CardEditAdapter.ViewHolder> {

    /**
     * Adapter for a square image grid whose last entry is an add placeholder while there are fewer
     * than 12 images.
     */
    public static final String TYPE_EDIT_AVATAR = "TYPE_EDIT_AVATAR";
    public static final String TYPE_EDIT_PRODUCTION = "TYPE_EDIT_PRODUCTION";
    public static final int TYPE_ADD = 0;
    public static final int TYPE_EDIT = 1;
    private static final String TAG = CardEditAdapter.class.getSimpleName();

    private Context mContext;
    private List<ImageInfo> mList;
    private OnItemClickListener mOnItemClickListener;
    private String mType = TYPE_EDIT_AVATAR;

    public CardEditAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        // A new adapter shows only the add placeholder.
        mList.add(getAddItem());
    }

    // 设置集合操作类型
    public void setType(String type) {
        mType = type;
    }

    //刷新集合
    public void setList(List<ImageInfo> list) {
        // A copy is kept, so neither the caller's list nor one from getList is cleared or gets
        // the placeholder. At 12 images there is no placeholder.
        mList = new ArrayList<>(list);
        if (mList.size() < 12) {
            mList.add(getAddItem());
        }
        notifyDataSetChanged();
    }

    private ImageInfo getAddItem() {
        ImageInfo bean = new ImageInfo();
        bean.type = TYPE_ADD;
        bean.img = "res:///2130903108";
        return bean;
    }

    //获取集合
    public List<ImageInfo> getList() {
        // When the last entry is the placeholder it is dropped from a copy; otherwise (12 images)
        // the live list is returned. The placeholder is told by its picture, since TYPE_ADD (0) is
        // also every image's default type.
        if (getAddItem().img.equals(mList.get(mList.size() - 1).img)) {
            List<ImageInfo> list = new ArrayList<>(mList);
            list.remove(list.size() - 1);
            return list;
        }
        return mList;
    }

    //替换指定角标元素
    public void add(ImageInfo bean) {
        // bean.position was set in onBindViewHolder, so the bean replaces the slot that was
        // tapped. E.g. [img, add] with position 1 gives [img, bean], then [img, bean, add]. A
        // replaced image (not the placeholder) adds no new placeholder.
        mList.set(bean.position, bean);
        if (bean.position == mList.size() - 1 && mList.size() < 12) {
            mList.add(getAddItem());
        }
        notifyDataSetChanged();
    }

    //增加集合
    public void addList(List<ImageInfo> list) {
        mList.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_add_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mList != null) {
            final ImageInfo bean = mList.get(position);
            // The position is stored on the bean so add() can write back to the same slot.
            bean.position = position;
            holder.avatarIV.resize(bean.img);
            holder.avatarIV.setAspectRatio(1.0f);
            holder.avatarIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(mType, bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String type, ImageInfo bean);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public BaseSimpleDraweeView avatarIV;

        public ViewHolder(View view) {
            super(view);
            avatarIV = view.findViewById(R.id.avatarIV);
        }
    }
}
