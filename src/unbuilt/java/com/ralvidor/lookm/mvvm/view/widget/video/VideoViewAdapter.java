/*
 * Adapts VideoBean items to rows inflated from the item_pumpkin_video layout. For each row,
 * bindData resets the iv and ivPlay visibility, then attaches callbacks to the dkv view and to the
 * bean for availability, size change, play, pause and stop. Each callback holds that row's
 * binding, and bindData ends by passing the row to bindItemView.
 */
package com.ralvidor.lookm.mvvm.view.widget.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralvidor.lookm.R;
import com.ralvidor.lookm.databinding.ItemPumpkinVideoBinding;
import com.ralvidor.lookm.mvvm.model.bean.VideoBean;
import com.shulin.tools.base.BaseRecyclerViewAdapter;

import app.main.core.mvvm.view.widget.video.VideoAvailableCallback;
import app.main.core.mvvm.view.widget.video.VideoPlayCallback;
import app.main.core.mvvm.view.widget.video.VideoSizeChangedCallback;

import unnamed.VideoActionListener;

public final class VideoViewAdapter extends BaseRecyclerViewAdapter {
    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates without attaching and adds the view by hand only when attachToRoot is true;
        // either way the returned binding wraps the new root.
        View view = inflater.inflate(R.layout.item_pumpkin_video, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return ItemPumpkinVideoBinding.bind(view);
    }

    @Override
    public ViewBinding getBinding(View view) {
        return ItemPumpkinVideoBinding.bind(view);
    }

    @Override
    public void bindData(ViewBinding binding, Object data, int position) {
        ItemPumpkinVideoBinding itemBinding = (ItemPumpkinVideoBinding) binding;
        VideoBean bean = (VideoBean) data;
        itemBinding.dkv.setAvailable(new VideoAvailableCallback(this, bean, itemBinding, position));
        // Rows are reused, so visibility left behind by an earlier bean is reset here before the
        // new callbacks can change it.
        itemBinding.iv.setVisibility(View.VISIBLE);
        itemBinding.ivPlay.setVisibility(View.GONE);
        bean.setOnVideoSizeChanged(new VideoSizeChangedCallback(itemBinding));
        bean.setOnPlay(new VideoPlayCallback(this, itemBinding));
        // 0：暂停回调，1：停止回调
        bean.setOnPause(new VideoActionListener(0, itemBinding));
        bean.setOnStop(new VideoActionListener(1, itemBinding));
        bindItemView(itemBinding.getRoot(), itemBinding, bean, position);
    }

    protected VideoViewAdapter() {
        super(null, null, 0);
    }
}
